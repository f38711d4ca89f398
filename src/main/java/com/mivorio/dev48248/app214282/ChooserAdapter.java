/*
 * Supplies the rows of the activity chooser popup: the activities of a ChooserModel, optionally
 * without the default activity, capped at maxActivityCount, and followed by an optional "see all"
 * footer row. View type 0 is an activity row and type 1 is the footer, and the type depends on
 * position alone, so getCount, getItem and getView must apply the same offset and cap. Setters
 * notify only on a real change, and setDataModel also moves the view's observer registration to
 * the new model while the view is shown. A data model must be set before rows are counted or
 * fetched.
 */
package com.mivorio.dev48248.app214282;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for showing the activities to pick from.
 */
final class ChooserAdapter extends BaseAdapter {
	final ActivityChooserView chooserView;
	/**
	 * ListView options for showing the activities to pick from.
	 */
	private boolean showFooter;
	private boolean includeDefault;

	private int maxActivityCount;
	private boolean highlightFirst;
	private ChooserModel dataModel;

	ChooserAdapter(final ActivityChooserView chooserView) {
		this.maxActivityCount = 4;
		this.includeDefault = true;
		this.chooserView = chooserView;
	}

	/**
	 * Lifts the cap for the duration so every activity is measured, reusing one row view across
	 * iterations, then restores the cap. The footer, if shown, is measured too, and with no rows
	 * the result is 0.
	 */
	public final int measureContentWidth() {
		final int oldMaxActivityCount = this.maxActivityCount;
		this.maxActivityCount = Integer.MAX_VALUE;
		// Each row reports its natural width.
		final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		final int count = this.getCount();
		View view = null;
		int max = 0;
		for (int index = 0; index < count; ++index) {
			view = this.getView(index, view, null);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			max = Math.max(max, view.getMeasuredWidth());
		}
		this.maxActivityCount = oldMaxActivityCount;
		return max;
	}

	public final void setMaxActivityCount(final int maxActivityCount) {
		if (this.maxActivityCount != maxActivityCount) {
			this.maxActivityCount = maxActivityCount;
			this.notifyDataSetChanged();
		}
	}

	public final void setDataModel(final ChooserModel model) {
		final ChooserModel dataModel = this.dataModel;
		// Unregistering happens only while shown, matching registration; an IllegalStateException
		// from an observer that was never registered is swallowed.
		if (dataModel != null && chooserView.isShown()) {
			try {
				dataModel.unregisterObserver(chooserView.adapterDataObserver);
			}
			catch (IllegalStateException ex) {}
		}
		this.dataModel = model;
		if (model != null && chooserView.isShown()) {
			model.registerObserver(chooserView.adapterDataObserver);
		}
		this.notifyDataSetChanged();
	}

	public final void setShowFooter(final boolean showFooter) {
		if (this.showFooter != showFooter) {
			this.showFooter = showFooter;
			this.notifyDataSetChanged();
		}
	}

	public final void setShowDefaultAndHighlight(final boolean includeDefault,
			final boolean highlightFirst) {

		if (this.includeDefault != includeDefault || this.highlightFirst != highlightFirst) {
			this.includeDefault = includeDefault;
			this.highlightFirst = highlightFirst;
			this.notifyDataSetChanged();
		}
	}

	public final ResolveInfo getDefaultActivity() {
		return this.dataModel.getDefaultActivity();
	}

	public final int getActivityCount() {
		return this.dataModel.getActivityCount();
	}

	public final int getMaxActivityCount() {
		return this.maxActivityCount;
	}

	public final ChooserModel getDataModel() {
		return this.dataModel;
	}

	public final boolean isIncludeDefault() {
		return this.includeDefault;
	}

	@Override
	public final int getCount() {
		// Example: 6 activities with a default, includeDefault false, cap 4 and footer on gives 6,
		// then 5, then min(5, 4) = 4, then 5 rows.
		int count = this.dataModel.getActivityCount();
		if (!this.includeDefault && this.dataModel.getDefaultActivity() != null) {
			--count;
		}
		count = Math.min(count, this.maxActivityCount);
		if (this.showFooter) {
			++count;
		}
		return count;
	}

	@Override
	public final Object getItem(int index) {
		final int itemViewType = this.getItemViewType(index);
		switch (itemViewType) {
			case 0: {
				// When the default is hidden, row positions sit one behind model indices, so row 0
				// maps to model index 1.
				if (!this.includeDefault && this.dataModel.getDefaultActivity() != null) {
					++index;
				}
				return this.dataModel.getActivity(index);
			}
			case 1: {
				return null;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}

	@Override
	public final long getItemId(final int n) {
		return n;
	}

	@Override
	public final int getItemViewType(final int index) {
		// When the footer is shown it is always the last row.
		if (this.showFooter && index == this.getCount() - 1) {
			return 1;
		}
		return 0;
	}

	@Override
	public final View getView(final int index, View view, final ViewGroup viewGroup) {
		switch (this.getItemViewType(index)) {
			case 0: {
				// Reuses the recycled view only if it is an activity row; footers carry id 1, so
				// they are inflated again here.
				if (view == null || view.getId() != R.id.abs__list_item) {
					view = LayoutInflater.from(chooserView.getContext()).inflate(
							R.layout.abs__activity_chooser_view_list_item, viewGroup, false);
				}
				final PackageManager packageManager = chooserView.context.getPackageManager();
				final ImageView imageView = view.findViewById(R.id.abs__icon);
				final ResolveInfo resolveInfo = (ResolveInfo)this.getItem(index);
				imageView.setImageDrawable(resolveInfo.loadIcon(packageManager));
				((TextView)view.findViewById(R.id.abs__title)).setText(resolveInfo.loadLabel(packageManager));
				// Only row 0 is highlighted, and only when the default is included and
				// highlightFirst is set. Every other row is cleared because recycled views may
				// still be activated.
				if (ActivityChooserView.activatedSupported) {
					if (this.includeDefault && index == 0 && this.highlightFirst) {
						view.setActivated(true);
						return view;
					}
					view.setActivated(false);
					return view;
				} else {
					return view;
				}
			}
			case 1: {
				// A recycled footer already has id 1 and its text, so it is returned unchanged; a
				// new one gets the text once.
				if (view == null || view.getId() != 1) {
					view = LayoutInflater.from(chooserView.getContext()).inflate(
							R.layout.abs__activity_chooser_view_list_item, viewGroup, false);
					view.setId(1);
					((TextView)view.findViewById(R.id.abs__title)).setText(chooserView.context
							.getString(R.string.abs__activity_chooser_view_see_all));
					return view;
				}
				return view;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}
}
