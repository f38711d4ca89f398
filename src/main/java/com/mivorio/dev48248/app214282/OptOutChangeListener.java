/*
 * Sends a checkbox change to the tracker as an opt-out flag, inverted because checked means
 * enabled; returning true lets the preference keep the new value.
 */
package com.mivorio.dev48248.app214282;

import android.preference.Preference;

final class OptOutChangeListener implements Preference.OnPreferenceChangeListener {
	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		AnalyticsTracker.getInstance().setOptOut(!(Boolean)newValue);
		return true;
	}
}
