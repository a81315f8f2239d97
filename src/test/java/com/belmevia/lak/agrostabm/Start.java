package com.belmevia.lak.agrostabm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: pairs the entries of -Dpaired, each marked one sending the lines of -Dsends, opens Screen1,
 * taps Connect, lets the clock read every line and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
		// Commas separate the items, so no line or entry can contain one.
		String[] sends = System.getProperty("sends", "40,ERR,60,-1,55").split(",");
		for (String entry : System.getProperty("paired", "00:11:22:33:44:55 Phone,AA:BB:CC:DD:EE:FF AGROSTA100 meter").split(",")) {
			// Only entries with the marker send lines; the rest send nothing.
			screen.BluetoothClient1.pair(entry.trim(), entry.contains("AGROSTA100") ? sends : new String[0]);
		}
		screen.dispatchEvent(screen.ButtonConnect, "ButtonConnect", "Click", new Object[0]);
		// One 500 ms tick per line means every line is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500L * sends.length));
		System.out.println("alert: " + screen.Notifier1.alert);
		System.out.println("mean: " + screen.LabelMean.Text());
		System.out.println("variance: " + screen.LabelVariance.Text());
		System.out.println("lines: " + String.join(" ", screen.Canvas1.lines.stream().map(Object::toString).toArray(String[]::new)));
	}
}
