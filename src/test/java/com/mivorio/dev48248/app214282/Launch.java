/*
 * Hosts the app under Robolectric with native graphics. installShareTargets registers plain-text
 * ACTION_SEND activities with the shadow package manager, and ChooserTest reuses it. The start
 * test launches SettingsActivity, lays out its window at 720 by 1280, prints the visible texts and
 * renders the window to target/screen.png.
 */
package com.mivorio.dev48248.app214282;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here: Robolectric hosts it. Installs share targets as apps would be, starts the
 * launcher activity, prints the texts on its screen and writes its window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	static void installShareTargets(final String... names) {
		for (final String name : names) {
			// "Mail" gives the package org.example.mail and the class org.example.mail.Mail.
			final ComponentName component = new ComponentName("org.example." + name.toLowerCase(),
					"org.example." + name.toLowerCase() + "." + name);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
					component);
			final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			try {
				filter.addDataType("text/plain");
			}
			catch (IntentFilter.MalformedMimeTypeException ex) {
				// The checked MIME exception is rethrown as an unchecked one; the fixed type
				// "text/plain" is well formed.
				throw new IllegalArgumentException(ex);
			}
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
					component, filter);
		}
	}

	@Test
	public void start() throws Exception {
		installShareTargets("Mail", "Messages", "Notes");
		final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		final View window = activity.getWindow().getDecorView();
		// Exact measure specs fix the window size. Measure and layout must run before draw, or the
		// views have no size to draw into.
		window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
		printTexts(window);
		final Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// try-with-resources closes the stream. The target directory must already exist, or the
		// FileOutputStream constructor throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void printTexts(final View view) {
		// isShown is false for a view that is hidden itself or has a hidden ancestor, so texts the
		// user cannot see are skipped.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView)view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); ++i) {
				printTexts(((ViewGroup)view).getChildAt(i));
			}
		}
	}
}
