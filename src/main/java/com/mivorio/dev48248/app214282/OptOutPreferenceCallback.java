/*
 * Mirrors opt-out changes, inverted, into the "ENABLE_ANALYTICS" preference, committed
 * synchronously, and into the checkbox's checked state. Both then show enabled exactly when
 * opt-out is false.
 */
package com.mivorio.dev48248.app214282;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class OptOutPreferenceCallback implements AnalyticsCallback {
	final CheckBoxPreference preference;
	final SharedPreferences preferences;

	OptOutPreferenceCallback(final SharedPreferences preferences,
			final CheckBoxPreference preference) {
		this.preferences = preferences;
		this.preference = preference;
	}

	@Override
	public final void onOptOutChanged(final boolean optOut) {
		final SharedPreferences.Editor edit = this.preferences.edit();
		final boolean enabled = !optOut;
		edit.putBoolean("ENABLE_ANALYTICS", enabled);
		edit.commit();
		this.preference.setChecked(enabled);
	}
}
