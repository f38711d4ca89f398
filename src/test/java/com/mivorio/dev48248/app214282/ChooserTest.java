/*
 * Robolectric tests of the share chooser in SettingsActivity's action bar. Each test installs
 * share targets, starts the activity, clicks the default button, the footer button and popup rows,
 * and then checks visibility, enablement, row counts and launched components.
 */
package com.mivorio.dev48248.app214282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
	private SettingsActivity activity;
	private ActivityChooserView chooser;

	/**
	 * Targets must be installed before the activity starts, because the model queries them only
	 * once.
	 */
	private void start(final String... shareTargets) {
		Launch.installShareTargets(shareTargets);
		this.activity = Robolectric.setupActivity(SettingsActivity.class);
		this.chooser = (ActivityChooserView)this.activity.getSupportActionBar().getCustomView();
	}

	private String nextStartedActivity() {
		// Targets are named as Launch builds them; for example "Mail" becomes
		// org.example.mail.Mail.
		return shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName();
	}

	private ListView popupList() {
		assertTrue(this.chooser.isShowingPopup());
		return this.chooser.getListPopupWindow().getListView();
	}

	private Drawable defaultIcon() {
		return ((ImageView)this.chooser.defaultActivityButton.findViewById(R.id.abs__image))
				.getDrawable();
	}

	@Test
	public void buttonsShowTheDefaultActivityAndTheOverflowIcon() {
		start("Mail", "Notes");
		assertEquals(View.VISIBLE, this.chooser.defaultActivityButton.getVisibility());
		assertTrue(defaultIcon() != null);
		assertTrue(this.chooser.footerButton.isEnabled());
		assertTrue(((ImageView)this.chooser.footerButton.findViewById(R.id.abs__image))
				.getDrawable() != null);
	}

	@Test
	public void nothingIsOfferedWhenNothingTakesTheIntent() {
		start();
		assertEquals(View.GONE, this.chooser.defaultActivityButton.getVisibility());
		assertFalse(this.chooser.footerButton.isEnabled());
	}

	@Test
	public void defaultButtonLaunchesTheDefaultActivity() {
		start("Mail", "Notes");
		this.chooser.defaultActivityButton.performClick();
		// The default is the first resolved target, which is Mail here.
		assertEquals("org.example.mail.Mail", nextStartedActivity());
	}

	@Test
	public void popupListsAllButTheDefaultUpToTheCapThenAllFromTheFooter() {
		// Six targets: A is the default and is left out, and B to F make 5 rows over the cap of 4.
		// The popup therefore shows 4 rows plus a footer row whose item is null, 5 in all.
		start("A", "B", "C", "D", "E", "F");
		this.chooser.footerButton.performClick();
		ListView list = popupList();
		assertEquals(5, list.getAdapter().getCount());
		assertNull(list.getAdapter().getItem(4));
		// Row 0 is B; clicking it launches B and closes the popup.
		list.performItemClick(null, 0, 0);
		assertFalse(this.chooser.isShowingPopup());
		assertEquals("org.example.b.B", nextStartedActivity());
		this.chooser.footerButton.performClick();
		// Clicking the footer row at position 4 keeps the popup open, and the last row now holds
		// an activity.
		popupList().performItemClick(null, 4, 4);
		list = popupList();
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getItem(4) != null);
	}

	@Test
	public void noFooterWhenAllFit() {
		// Five targets leave 4 rows that are not the default, which fits the cap, so there is no
		// footer.
		start("A", "B", "C", "D", "E");
		this.chooser.footerButton.performClick();
		assertEquals(4, popupList().getAdapter().getCount());
	}

	@Test
	public void longPressPicksTheNewDefault() {
		start("Mail", "Messages", "Notes");
		// A long press reports that it was handled and opens the popup in select-default mode,
		// listing all 3 targets including the default.
		assertTrue(this.chooser.defaultActivityButton.performLongClick());
		ListView list = popupList();
		assertEquals(3, list.getAdapter().getCount());
		// Picking row 0, the current default, leaves Mail as the default.
		list.performItemClick(null, 0, 0);
		assertEquals("org.example.mail.Mail", this.chooser.adapter.getDefaultActivity().activityInfo.name);
		final Drawable before = defaultIcon();
		this.chooser.defaultActivityButton.performLongClick();
		// Picking Notes at row 2 makes it the default, closes the popup and changes the button's
		// icon.
		popupList().performItemClick(null, 2, 2);
		assertFalse(this.chooser.isShowingPopup());
		assertNotSame(before, defaultIcon());
		this.chooser.defaultActivityButton.performClick();
		assertEquals("org.example.notes.Notes", nextStartedActivity());
	}

	@Test
	public void popupIsDismissedWhenTheChooserIsHidden() {
		start("Mail", "Notes");
		this.chooser.footerButton.performClick();
		popupList();
		this.chooser.setVisibility(View.GONE);
		// The layout pass is fired by hand; the layout listener is expected to close the popup
		// once the chooser is hidden.
		this.chooser.getViewTreeObserver().dispatchOnGlobalLayout();
		assertFalse(this.chooser.isShowingPopup());
	}
}
