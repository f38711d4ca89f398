package com.mivorio.dev48248.app214282;

import com.google.analytics.tracking.android.ap;

/**
 * The analytics library's opt-out callback: hands the library's answer on to an AnalyticsCallback.
 */
final class OptOutCallbackWrapper implements ap.OptOutCallback {
	final AnalyticsCallback callback;

	OptOutCallbackWrapper(final AnalyticsTracker tracker, final AnalyticsCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onOptOut(final boolean optOut) {
		this.callback.onOptOutChanged(optOut);
	}
}
