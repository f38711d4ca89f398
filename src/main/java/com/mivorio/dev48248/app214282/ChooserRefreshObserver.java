/*
 * Refreshes the chooser's buttons through ActivityChooserView.updateButtons each time the observed
 * data reports a change; invalidation is not overridden.
 */
package com.mivorio.dev48248.app214282;

import android.database.DataSetObserver;

/**
 * Observer to update view if the dataset changes
 */
final class ChooserRefreshObserver extends DataSetObserver {
	final ActivityChooserView chooserView;

	ChooserRefreshObserver(ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	@Override
	public final void onChanged() {
		super.onChanged();
		ActivityChooserView.updateButtons(chooserView);
	}
}
