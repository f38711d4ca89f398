/*
 * Routes activity start and stop, screen and event calls to two analytics back ends, each gated by
 * its own static flag, and stores the user's choice under the "ENABLE_ANALYTICS" preference key.
 * analyticsEnabled gates the calls on n, and trackingEnabled gates the calls on the
 * AnalyticsTracker singleton. With the flags as initialised, only the tracker path runs. Tracker
 * reports sent before initAnalytics has given it a default tracker are dropped, because the
 * tracker checks for null. addAnalyticsPreference links a settings checkbox to the tracker so
 * opt-out changes flow both ways.
 */
package com.mivorio.dev48248.app214282;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.n;

public final class AnalyticsHelper {
	private static boolean analyticsEnabled = false;
	private static boolean trackingEnabled = true;

	/**
	 * Reports an activity stop; on the tracker side it goes out as a heartbeat event with empty
	 * fields.
	 */
	static void activityStopped(final Activity activity) {
		if (analyticsEnabled) {
			n.a().b(activity);
		}
		if (trackingEnabled) {
			AnalyticsTracker.getInstance().sendHeartbeat();
		}
	}

	static void activityStarted(final Activity activity, final String screenName) {
		if (analyticsEnabled) {
			n.a().a(activity);
		}
		if (trackingEnabled) {
			AnalyticsTracker.getInstance().sendScreen(screenName);
		}
	}

	static void initAnalytics(final Context context) {
		if (analyticsEnabled) {
			n.a().a(context);
		}
		if (trackingEnabled) {
			AnalyticsTracker.getInstance().initTracker(context);
		}
	}

	/**
	 * Writes the flag synchronously with commit(). A null context or null preferences skips the
	 * write, which is what happens when AnalyticsTracker.persistOptOut runs before initTracker has
	 * stored a context.
	 */
	static void setAnalyticsEnabled(final Context context, final boolean enabled) {
		if (context != null) {
			final SharedPreferences defaultSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			if (defaultSharedPreferences != null) {
				final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
				editor.putBoolean("ENABLE_ANALYTICS", enabled);
				editor.commit();
			}
		}
	}

	/**
	 * The checkbox is added only when either back end is on. The callback keeps the checkbox and
	 * the stored value in step when the tracker reports an opt-out change, and the change listener
	 * sends the user's toggle back to the tracker as the inverse opt-out flag.
	 */
	static void addAnalyticsPreference(final SherlockPreferenceActivity preferenceActivity) {
		if (isTrackingEnabled()) {
			preferenceActivity.addPreferencesFromResource(R.xml.analytics_prefs);
			final CheckBoxPreference checkBoxPreference = (CheckBoxPreference)preferenceActivity
					.findPreference("ENABLE_ANALYTICS");
			if (checkBoxPreference != null) {
				final SharedPreferences defaultSharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(preferenceActivity);
				if (defaultSharedPreferences != null) {
					AnalyticsTracker.getInstance().setOptOutCallback(
							new OptOutPreferenceCallback(defaultSharedPreferences, checkBoxPreference));
				}
				checkBoxPreference.setOnPreferenceChangeListener(new OptOutChangeListener());
			}
		}
	}

	/**
	 * Only the n back end is used here; tracker screens are sent from activityStarted instead.
	 */
	static void sendScreen(final String screenName) {
		if (analyticsEnabled) {
			n.a();
			n.b().c(screenName);
		}
	}

	static void sendEvent(final String category, final String action) {
		if (analyticsEnabled) {
			n.a();
			n.b().a(category, action, null, null);
		}
		if (trackingEnabled) {
			AnalyticsTracker.getInstance().sendEvent(category, action, null, null);
		}
	}

	static boolean isTrackingEnabled() {
		return analyticsEnabled || trackingEnabled;
	}

	/**
	 * Returns true when the key was never written, but false when the context or the preferences
	 * are null.
	 */
	static boolean isAnalyticsEnabled(final Context context) {
		boolean enabled = false;
		if (context != null) {
			final SharedPreferences defaultSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			if (defaultSharedPreferences != null) {
				enabled = defaultSharedPreferences.getBoolean("ENABLE_ANALYTICS", true);
			}
		}
		return enabled;
	}
}
