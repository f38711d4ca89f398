/*
 * Launches SettingsActivity and checks that it shows the ENABLE_ANALYTICS checkbox and a visible
 * ActivityChooserView as the action bar's custom view, and that ChooserUtils.isSupported returns
 * false.
 */
package com.mivorio.dev48248.app214282;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsTheAnalyticsCheckboxAndTheChooserInItsActionBar() {
		final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		assertTrue(activity.findPreference("ENABLE_ANALYTICS") instanceof CheckBoxPreference);
		final ActionBar actionBar = activity.getSupportActionBar();
		assertTrue(actionBar.getCustomView() instanceof ActivityChooserView);
		// isShown requires the view and every one of its ancestors to be visible.
		assertTrue(actionBar.getCustomView().isShown());
	}

	@Test
	public void chooserUtilsIsNotSupported() {
		assertFalse(ChooserUtils.isSupported());
	}
}
