// Stand-in for App Inventor's Button: a tap is the caller's dispatchEvent of its Click.
package com.google.appinventor.components.runtime;

public class Button {
	public Button(Form container) {
	}
}
