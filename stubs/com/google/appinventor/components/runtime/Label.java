// Stand-in for App Inventor's Label: a text.
package com.google.appinventor.components.runtime;

public class Label {
	String text = "";

	public Label(Form container) {
	}

	public String Text() {
		return text;
	}

	public void Text(String text) {
		this.text = text;
	}
}
