/*
 * Stand-in for the analytics library's dispatcher, under the short name the app's build gave it.
 * No analytics server can be had here: sending writes each kept hit to android.util.Log, one line
 * a hit with its fields.
 */
package com.google.analytics.tracking.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class v {
	private static v instance;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long periodMillis;
	private final Runnable periodic = new Runnable() {
		@Override
		public void run() {
			dispatch();
			handler.postDelayed(this, periodMillis);
		}
	};

	public static synchronized v a() {
		if (instance == null) {
			instance = new v();
		}
		return instance;
	}

	/** Sends the kept hits each time this many seconds elapse. */
	public void a(final int seconds) {
		this.handler.removeCallbacks(this.periodic);
		this.periodMillis = seconds * 1000L;
		this.handler.postDelayed(this.periodic, this.periodMillis);
	}

	synchronized void keep(final Map<String, String> hit) {
		this.hits.add(hit);
	}

	synchronized void drop() {
		this.hits.clear();
	}

	synchronized void dispatch() {
		for (final Map<String, String> hit : this.hits) {
			Log.i("Analytics", "hit " + hit);
		}
		this.hits.clear();
	}
}
