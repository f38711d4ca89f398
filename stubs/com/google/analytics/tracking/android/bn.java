/*
 * Stand-in for the analytics library's tracker, under the short name the app's build gave it: it
 * makes hits (field maps) that carry the values set on it and hands them to v, none while opted out.
 */
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class bn {
	private final ap analytics;
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	bn(final ap analytics, final String trackingId) {
		this.analytics = analytics;
		this.fields.put("trackingId", trackingId);
	}

	public void a(final boolean flag) {
		this.fields.put("flag", String.valueOf(flag));
	}

	public void b(final String appVersion) {
		this.fields.put("appVersion", appVersion);
	}

	public void c(final String screenName) {
		send("screen", "screenName", screenName);
	}

	public void a(final String category, final String action, final String label, final Long value) {
		send("event", "category", category, "action", action, "label", label, "value",
				String.valueOf(value));
	}

	/** Keeps a hit of the given type with the given name and value pairs. */
	void send(final String hitType, final String... namesAndValues) {
		if (this.analytics.isOptedOut()) {
			return;
		}
		final Map<String, String> hit = new LinkedHashMap<String, String>(this.fields);
		hit.put("hitType", hitType);
		for (int i = 0; i < namesAndValues.length; i += 2) {
			hit.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		v.a().keep(hit);
	}
}
