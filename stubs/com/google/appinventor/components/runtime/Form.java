// Stand-in for App Inventor's Form: the Activity behind a screen, which defines its components and
// hands their events to the screen's handlers.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;

import com.google.youngandroid.runtime;

public abstract class Form extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		runtime.environment.clear();
		try {
			$define();
		} catch (Throwable exception) {
			throw new RuntimeException(exception);
		}
	}

	public abstract void $define() throws Throwable;

	/** Runs the handler componentName$eventName, if the screen has one. */
	public abstract boolean dispatchEvent(Object component, String componentName, String eventName, Object[] args);

	/**
	 * An unhandled error shows no alert here, unlike App Inventor.
	 */
	public void dispatchErrorOccurredEvent(Object component, String functionName, int errorNumber, String message) {
		dispatchEvent(this, getClass().getSimpleName(), "ErrorOccurred", new Object[] { component, functionName, errorNumber, message });
	}
}
