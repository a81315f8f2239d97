// Stand-in for App Inventor's Clock: raises Timer every TimerInterval ms on the main looper.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

import com.google.youngandroid.runtime;

import java.util.Map;

/**
 * Ticks from construction; unlike App Inventor's Clock, it lacks TimerEnabled and cannot be
 * stopped.
 */
public class Clock implements Runnable {
	final Form form;
	final Handler handler = new Handler(Looper.getMainLooper());
	int interval = 1000;

	public Clock(Form container) {
		form = container;
		handler.postDelayed(this, interval);
	}

	public void TimerInterval(int interval) {
		this.interval = interval;
		handler.removeCallbacks(this);
		handler.postDelayed(this, interval);
	}

	@Override
	public void run() {
		handler.postDelayed(this, interval);
		for (Map.Entry<Object, Object> entry : runtime.environment.entrySet()) {
			if (entry.getValue() == this) {
				form.dispatchEvent(this, entry.getKey().toString(), "Timer", new Object[0]);
			}
		}
	}
}
