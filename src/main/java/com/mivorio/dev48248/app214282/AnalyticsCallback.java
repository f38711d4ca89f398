package com.mivorio.dev48248.app214282;

/**
 * Told the analytics library's opt-out answer.
 */
public interface AnalyticsCallback {
	void onOptOutChanged(boolean optOut);
}
