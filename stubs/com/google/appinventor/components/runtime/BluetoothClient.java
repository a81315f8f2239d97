// Stand-in for App Inventor's BluetoothClient, the radio and the devices: the caller pairs devices as
// "address name" entries with the lines each sends once connected, and can switch one off.
package com.google.appinventor.components.runtime;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class BluetoothClient {
	final Form form;
	final Map<String, Queue<String>> paired = new LinkedHashMap<>();
	public final Set<String> switchedOff = new HashSet<>();
	Queue<String> connected;

	public BluetoothClient(Form container) {
		form = container;
	}

	public void pair(String entry, String... lines) {
		paired.put(entry, new ArrayDeque<>(Arrays.asList(lines)));
	}

	public List<String> AddressesAndNames() {
		return new ArrayList<>(paired.keySet());
	}

	public boolean Enabled() {
		return true;
	}

	public boolean IsConnected() {
		return connected != null;
	}

	/** Connects to the paired device whose address is the part of address before its first space. */
	public boolean Connect(String address) {
		for (String entry : paired.keySet()) {
			if (entry.split(" ")[0].equals(address.split(" ")[0]) && !switchedOff.contains(entry)) {
				connected = paired.get(entry);
				return true;
			}
		}
		form.dispatchErrorOccurredEvent(this, "Connect", 507, "Unable to connect. Is the device turned on?");
		return false;
	}

	public int BytesAvailableToReceive() {
		return connected == null || connected.isEmpty() ? 0 : connected.peek().length() + 1;
	}

	/** The next line the device sends. */
	public String ReceiveText(int numberOfBytes) {
		// numberOfBytes is ignored here; App Inventor reads that many bytes, or up to the
		// delimiter when negative.
		if (connected == null) {
			form.dispatchErrorOccurredEvent(this, "ReceiveText", 515, "Not connected to a Bluetooth device.");
			return "";
		}
		return connected.isEmpty() ? "" : connected.poll();
	}
}
