package com.mivorio.dev48248.app214282;

import android.database.DataSetObserver;

/**
 * Observer that forwards data set changes to the chooser view's adapter
 */
final class ChooserDataObserver extends DataSetObserver {
	final ActivityChooserView chooserView;

	ChooserDataObserver(ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	/**
	 * Both callbacks run the superclass first, then relay the same change or invalidation to the
	 * chooser's adapter.
	 */
	@Override
	public final void onChanged() {
		super.onChanged();
		chooserView.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		super.onInvalidated();
		chooserView.adapter.notifyDataSetInvalidated();
	}
}
