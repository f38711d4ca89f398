/*
 * Stand-in for the analytics library's activity helper, under the short name the app's build gave
 * it. The app calls it only while AnalyticsHelper.analyticsEnabled is set, which it never is.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class n {
	private static final n instance = new n();
	private static bn tracker;

	public static n a() {
		return instance;
	}

	public static bn b() {
		return tracker;
	}

	public void a(final Context context) {
		tracker = ap.a(context).a(context.getPackageName());
	}

	public void a(final Activity activity) {
		tracker.c(activity.getClass().getName());
	}

	public void b(final Activity activity) {
		v.a().dispatch();
	}
}
