/*
 * Holds one tracking session reached through getInstance, which reads a holder class's static
 * field. initTracker must run first: until it sets analytics and defaultTracker, every send and
 * opt-out call does nothing. The static enabled flag, true as initialised, also gates
 * initialisation and sending.
 */
package com.mivorio.dev48248.app214282;

import android.content.Context;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.bn;
import com.google.analytics.tracking.android.s;
import com.google.analytics.tracking.android.v;

public final class AnalyticsTracker {
	private static boolean enabled = true;
	private Context context;
	private ap analytics;
	private bn defaultTracker;

	AnalyticsTracker() {
	}

	public static AnalyticsTracker getInstance() {
		return AnalyticsHolder.instance;
	}

	/**
	 * firstInit is read before context is assigned, so the one-time block runs only on the call
	 * that first stores a context. A call with a null context leaves firstInit true for the next
	 * call, and later calls rebuild the trackers without repeating the block.
	 */
	public final void initTracker(final Context context) {
		final boolean firstInit = this.context == null;
		if (context != null && enabled) {
			this.context = context.getApplicationContext();
			this.analytics = ap.a(context);
			this.defaultTracker = this.analytics.a("UA-00000000-0");
			this.defaultTracker.a(true);
			this.defaultTracker.b("3.0.10");
		}
		// The opt-out callback and crash reporting are only set up on the first initialisation
		if (firstInit && this.defaultTracker != null) {
			this.setOptOutCallback(new AnalyticsInitCallback(this));
			v.a().a(300);
			// The new handler receives the previous default handler, so the existing one stays in
			// the chain.
			Thread.setDefaultUncaughtExceptionHandler(new s(this.defaultTracker, v.a(),
					Thread.getDefaultUncaughtExceptionHandler(), this.context));
		}
	}

	public final void setOptOutCallback(final AnalyticsCallback analyticsCallback) {
		if (this.analytics != null) {
			this.analytics.a(new OptOutCallbackWrapper(this, analyticsCallback));
		}
	}

	public final void sendScreen(final String screenName) {
		if (this.defaultTracker != null && enabled) {
			this.defaultTracker.c(screenName);
		}
	}

	/**
	 * A null label falls back to a fixed default string, and a null value is passed through as is.
	 */
	public final void sendEvent(final String category, final String action, String label,
			final Long value) {
		if (this.defaultTracker != null && enabled) {
			if (label == null) {
				label = "com.mivorio.dev48248.app214282";
			}
			this.defaultTracker.a(category, action, label, value);
		}
	}

	public final void setOptOut(final boolean optOut) {
		if (this.analytics != null) {
			this.analytics.b(optOut);
		}
	}

	/**
	 * Sends an event with empty category, action and label and a value of 0, through the same gate
	 * as sendEvent.
	 */
	public final void sendHeartbeat() {
		this.sendEvent("", "", "", 0L);
	}

	/**
	 * Uses the context saved by initTracker; before that call it is null and nothing is written.
	 */
	public final void persistOptOut(final boolean analyticsEnabled) {
		AnalyticsHelper.setAnalyticsEnabled(this.context, analyticsEnabled);
	}
}
