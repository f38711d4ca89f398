/*
 * Holds one AnalyticsTracker, created when this class is first loaded.
 */
package com.mivorio.dev48248.app214282;

final class AnalyticsHolder {
	static final AnalyticsTracker instance = new AnalyticsTracker();
}
