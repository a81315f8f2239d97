// Stand-in for App Inventor's Notifier: keeps the alert and the text dialog it last showed.
package com.google.appinventor.components.runtime;

public class Notifier {
	public String alert = "";
	public String dialog;

	public Notifier(Form container) {
	}

	public void ShowAlert(String notice) {
		alert = notice;
	}

	/**
	 * Shows no dialog; App Inventor's raises AfterTextInput on an answer.
	 */
	public void ShowTextDialog(String message, String title, boolean cancelable) {
		dialog = title + ": " + message;
	}
}
