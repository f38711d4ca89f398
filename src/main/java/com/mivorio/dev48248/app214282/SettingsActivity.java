/*
 * The launcher preference screen. onCreate sets up analytics and its checkbox, then puts an
 * ActivityChooserView for plain-text ACTION_SEND targets in the action bar as its custom view.
 * onStart and onStop report the activity to analytics.
 */
package com.mivorio.dev48248.app214282;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The launcher activity: the analytics checkbox, and a share chooser in the action bar.
 */
public class SettingsActivity extends SherlockPreferenceActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.initAnalytics(this);
		AnalyticsHelper.addAnalyticsPreference(this);
		final ActivityChooserView chooserView = new ActivityChooserView(this);
		// The model queries its targets once, here, so apps installed later are listed only after
		// the activity is created again.
		chooserView.setActivityChooserModel(new ChooserModel(this,
				new Intent(Intent.ACTION_SEND).setType("text/plain")));
		final ActionBar actionBar = this.getSupportActionBar();
		actionBar.setCustomView(chooserView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.activityStarted(this, "Settings");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsHelper.activityStopped(this);
	}
}
