/*
 * Stand-in for the analytics library's entry point, under the short name the app's build gave it.
 * No registry serves that library under these names and no analytics server can be had here. It
 * keeps the opt-out answer across restarts and makes the trackers; their hits go to v.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class ap {
	/** Told the stored opt-out answer. */
	public interface OptOutCallback {
		void onOptOut(boolean optOut);
	}

	private static ap instance;
	private final SharedPreferences preferences;
	private final Map<String, bn> trackers = new HashMap<String, bn>();

	private ap(final Context context) {
		this.preferences = context.getApplicationContext().getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
	}

	public static synchronized ap a(final Context context) {
		if (instance == null) {
			instance = new ap(context);
		}
		return instance;
	}

	public bn a(final String trackingId) {
		bn tracker = this.trackers.get(trackingId);
		if (tracker == null) {
			tracker = new bn(this, trackingId);
			this.trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	public void a(final OptOutCallback callback) {
		callback.onOptOut(isOptedOut());
	}

	public void b(final boolean optOut) {
		this.preferences.edit().putBoolean("optOut", optOut).commit();
		if (optOut) {
			v.a().drop();
		}
	}

	boolean isOptedOut() {
		return this.preferences.getBoolean("optOut", false);
	}
}
