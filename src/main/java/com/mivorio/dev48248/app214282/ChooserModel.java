/*
 * Holds the activities that the package manager resolves for an intent, queried once, when the
 * model is built. Index 0 is the default. Reordering notifies the registered DataSetObservers.
 */
package com.mivorio.dev48248.app214282;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that take an intent. The first one is the default.
 */
public final class ChooserModel extends DataSetObservable {
	private final Intent intent;
	private final List<ResolveInfo> activities;

	public ChooserModel(final Context context, final Intent intent) {
		this.intent = intent;
		// Copied into an ArrayList so the default can be moved; targets installed later are not
		// seen.
		this.activities = new ArrayList<ResolveInfo>(context.getPackageManager()
				.queryIntentActivities(intent, 0));
	}

	public final int getActivityCount() {
		return this.activities.size();
	}

	public final ResolveInfo getActivity(final int index) {
		return this.activities.get(index);
	}

	public final int getActivityIndex(final ResolveInfo activity) {
		return this.activities.indexOf(activity);
	}

	public final ResolveInfo getDefaultActivity() {
		return this.activities.isEmpty() ? null : this.activities.get(0);
	}

	public final void setDefaultActivity(final int index) {
		// Example: [A, B, C] with index 2 becomes [C, A, B]; the others keep their order.
		this.activities.add(0, this.activities.remove(index));
		this.notifyChanged();
	}

	/**
	 * A copy of the intent aimed at that activity, or null for an index that names none.
	 */
	public final Intent createIntent(final int index) {
		// -1, which getActivityIndex returns for an unknown activity, gives null; an index at or
		// past the size throws.
		if (index < 0) {
			return null;
		}
		final ActivityInfo activityInfo = this.activities.get(index).activityInfo;
		// The component set on the copy makes the intent start only that activity.
		return new Intent(this.intent).setComponent(new ComponentName(activityInfo.packageName,
				activityInfo.name));
	}
}
