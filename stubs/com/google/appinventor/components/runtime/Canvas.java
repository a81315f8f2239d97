// Stand-in for App Inventor's Canvas: keeps the lines drawn on it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Canvas {
	public final List<List<Integer>> lines = new ArrayList<>();

	public Canvas(Form container) {
	}

	public void DrawLine(int x1, int y1, int x2, int y2) {
		lines.add(Arrays.asList(x1, y1, x2, y2));
	}

	public void Clear() {
		lines.clear();
	}
}
