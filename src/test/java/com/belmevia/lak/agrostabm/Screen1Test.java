/*
 * Starts Screen1 in Robolectric, pairs stub devices with the lines they will send, dispatches taps
 * straight to dispatchEvent and advances the main looper 500 ms per timer tick. Assertions read
 * the labels, canvas lines and notifier texts, and each test gets a fresh screen.
 */
package com.belmevia.lak.agrostabm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
	/**
	 * PHONE lacks the AGROSTA100 text that METER carries, so a connect can only pick METER.
	 */
	static final String PHONE = "00:11:22:33:44:55 Phone";
	static final String METER = "AA:BB:CC:DD:EE:FF AGROSTA100 meter";
	static final String UNREACHABLE = "The measuring device cannot be reached. Is it switched on and in range?";
	Screen1 screen;

	@Before
	public void open() {
		// setup() runs onCreate and so $define, whose Clock posts its first tick.
		screen = Robolectric.buildActivity(Screen1.class).setup().get();
	}

	void connect(String... sends) {
		screen.BluetoothClient1.pair(PHONE, "5");
		screen.BluetoothClient1.pair(METER, sends);
		tapConnect();
	}

	void tapConnect() {
		screen.dispatchEvent(screen.ButtonConnect, "ButtonConnect", "Click", new Object[0]);
	}

	void tick(int times) {
		// Each 500 ms step matches the TimerInterval, so n steps read up to n lines.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500L * times));
	}

	void assertScreen(String mean, String variance, String lines) {
		assertEquals(mean, screen.LabelMean.Text());
		assertEquals(variance, screen.LabelVariance.Text());
		assertEquals(lines, screen.Canvas1.lines.toString());
	}

	@Test
	public void connectsToTheFirstMarkedDevice() {
		screen.BluetoothClient1.pair(PHONE, "5");
		screen.BluetoothClient1.pair(METER, "10");
		screen.BluetoothClient1.pair("11:11:11:11:11:11 AGROSTA100 second", "20");
		tapConnect();
		tick(1);
		// One tick reads 10: mean 10/1, variance 0, and a single point draws no line.
		assertScreen("10", "0", "[]");
	}

	@Test
	public void alertsWhenNoDeviceIsMarked() {
		screen.BluetoothClient1.pair(PHONE, "10");
		tapConnect();
		assertEquals("No paired measuring device was found.", screen.Notifier1.alert);
		assertFalse(screen.BluetoothClient1.IsConnected());
	}

	@Test
	public void reportsErrors() {
		screen.BluetoothClient1.switchedOff.add(METER);
		connect("10");
		assertEquals(UNREACHABLE, screen.Notifier1.alert);
		screen.dispatchErrorOccurredEvent(screen.BluetoothClient1, "SendText", 516, "Not connected to a Bluetooth device.");
		assertEquals("Not connected to a Bluetooth device.", screen.Notifier1.alert);
		screen.dispatchErrorOccurredEvent(screen.BluetoothClient1, "ReceiveText", 515, "Not connected to a Bluetooth device.");
		assertEquals(UNREACHABLE, screen.Notifier1.alert);
	}

	@Test
	public void recordsReadingsInRange() {
		connect("10", "ERR", "20", "30", "150");
		tick(5);
		// ERR and 150 are ignored; 10, 20 and 30 give mean 20, variance (100 + 0 + 100)/3 and
		// points (10,90), (20,80), (30,70).
		assertScreen("20", "66.66666666666667", "[[10, 90, 20, 80], [20, 80, 30, 70]]");
	}

	@Test
	public void minusOneDropsTheLastReadingAndZeroStartsANewSample() {
		connect("10", "20", "30", "-1", "0", "-1");
		tick(4);
		// -1 drops 30, leaving mean 15 and variance 25; then 0 empties everything, and the last -1
		// finds too few readings to remove.
		assertScreen("15", "25", "[[10, 90, 20, 80]]");
		tick(2);
		assertScreen("", "", "[]");
	}

	@Test
	public void readsNothingUntilConnected() {
		screen.BluetoothClient1.pair(METER, "10");
		tick(2);
		assertScreen("", "", "[]");
	}

	@Test
	public void takesTypedReadings() {
		screen.dispatchEvent(screen.ButtonEnter, "ButtonEnter", "Click", new Object[0]);
		assertEquals("Reading: Enter the reading:", screen.Notifier1.dialog);
		for (String response : new String[] { "12", "Cancel", "abc", "18" }) {
			screen.dispatchEvent(screen.Notifier1, "Notifier1", "AfterTextInput", new Object[] { response });
		}
		// Cancel and abc are rejected; 12 and 18 give mean 15, variance 9 and points (10,88),
		// (20,82).
		assertScreen("15", "9", "[[10, 88, 20, 82]]");
	}
}
