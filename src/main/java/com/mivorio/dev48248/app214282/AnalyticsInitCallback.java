package com.mivorio.dev48248.app214282;

/**
 * Stores the library's opt-out answer as the ENABLE_ANALYTICS flag: opting out stores false.
 */
final class AnalyticsInitCallback implements AnalyticsCallback {
	final AnalyticsTracker tracker;

	AnalyticsInitCallback(final AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onOptOutChanged(final boolean optOut) {
		this.tracker.persistOptOut(!optOut);
	}
}
