/*
 * Builds a share widget from one ChooserModel, read through a ChooserAdapter: a button showing the
 * default activity's icon and an overflow button that opens a ListPopupWindow of activity rows.
 * The constructor inflates the layout, wires a single click listener to both buttons, and
 * registers a refresh observer on the adapter. The model observer and the global layout listener
 * are added on attach and removed on detach, and detach also dismisses the popup. The static
 * showPopup and updateButtons take the view as a parameter and act on its package-visible fields.
 */
package com.mivorio.dev48248.app214282;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.actionbarsherlock.view.ActionProvider;

/**
 * A button that launches the default activity for an intent, and a button that opens a popup list
 * of all the activities that take it.
 */
public class ActivityChooserView extends FrameLayout {
	/**
	 * True on API 11 (Honeycomb) and later; evaluated once, when the class loads.
	 */
	static boolean activatedSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	final ChooserAdapter adapter;
	final ChooserDataObserver adapterDataObserver;
	final Context context;
	final View defaultActivityButton;
	final View footerButton;
	/**
	 * While true, showPopup lists the default row and highlights it.
	 */
	boolean isSelectingDefault;
	int popupMaxActivityCount = 4;
	PopupWindow.OnDismissListener popupDismissListener;
	/**
	 * When the popup first opens, this receives subUiVisibilityChanged(true); it may be null.
	 */
	ActionProvider callback;

	private final ImageView defaultActivityImage;
	private final ChooserClickListener clickListener;
	private final ChooserLayoutListener layoutListener;
	private ListPopupWindow listPopupWindow;

	public ActivityChooserView(final Context context) {
		super(context);
		this.context = context;
		this.adapter = new ChooserAdapter(this);
		this.adapterDataObserver = new ChooserDataObserver(this);
		this.clickListener = new ChooserClickListener(this);
		this.layoutListener = new ChooserLayoutListener(this);
		// Inflating with attachToRoot true must come first, because the findViewById calls below
		// look up the inflated children.
		LayoutInflater.from(context).inflate(R.layout.abs__activity_chooser_view, this, true);
		this.defaultActivityButton = this.findViewById(R.id.abs__default_activity_button);
		this.defaultActivityButton.setOnClickListener(this.clickListener);
		this.defaultActivityButton.setOnLongClickListener(this.clickListener);
		this.defaultActivityImage = this.defaultActivityButton.findViewById(R.id.abs__image);
		this.footerButton = this.findViewById(R.id.abs__expand_activities_button);
		this.footerButton.setOnClickListener(this.clickListener);
		((ImageView)this.footerButton.findViewById(R.id.abs__image))
				.setImageResource(R.drawable.abs__ic_menu_moreoverflow_holo_light);
		// The adapter observer lives as long as the view; the model observer only lives while the
		// view is attached.
		this.adapter.registerDataSetObserver(new ChooserRefreshObserver(this));
	}

	public void setActivityChooserModel(final ChooserModel model) {
		this.adapter.setDataModel(model);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The model is null until setActivityChooserModel runs, so a view attached before it gets
		// no model observer.
		if (this.adapter.getDataModel() != null) {
			this.adapter.getDataModel().registerObserver(this.adapterDataObserver);
		}
		this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.adapter.getDataModel() != null) {
			// DataSetObservable throws IllegalStateException for an observer that was never
			// registered, for example when the model was set after attach.
			try {
				this.adapter.getDataModel().unregisterObserver(this.adapterDataObserver);
			}
			catch (IllegalStateException ex) {}
		}
		this.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
		// isShowingPopup goes through getListPopupWindow, so this creates the popup if it does not
		// exist yet.
		this.dismissPopup();
	}

	ListPopupWindow getListPopupWindow() {
		if (this.listPopupWindow == null) {
			// The popup is created on first use and reused after that; the one click listener
			// handles both item clicks and dismissal.
			this.listPopupWindow = new ListPopupWindow(this.context);
			this.listPopupWindow.setAdapter(this.adapter);
			this.listPopupWindow.setAnchorView(this);
			this.listPopupWindow.setModal(true);
			this.listPopupWindow.setOnItemClickListener(this.clickListener);
			this.listPopupWindow.setOnDismissListener(this.clickListener);
		}
		return this.listPopupWindow;
	}

	boolean isShowingPopup() {
		return this.getListPopupWindow().isShowing();
	}

	void dismissPopup() {
		if (this.isShowingPopup()) {
			this.getListPopupWindow().dismiss();
		}
	}

	/**
	 * Opens the popup with at most maxActivityCount activity rows. The default row is listed, and
	 * highlighted, only while a new default is picked or when the default button is hidden.
	 */
	static void showPopup(final ActivityChooserView view, final int maxActivityCount) {
		final ChooserAdapter adapter = view.adapter;
		final boolean includeDefault = view.isSelectingDefault
				|| view.defaultActivityButton.getVisibility() != View.VISIBLE;
		// Example: 6 activities, default button visible, not selecting: 6 - 1 = 5 rows.
		int rows = adapter.getActivityCount();
		if (!includeDefault && adapter.getDefaultActivity() != null) {
			--rows;
		}
		adapter.setShowDefaultAndHighlight(includeDefault, includeDefault);
		adapter.setMaxActivityCount(maxActivityCount);
		// With a cap of 4, 5 rows turn the footer on; with 5 activities there are 4 rows and no
		// footer.
		adapter.setShowFooter(rows > maxActivityCount);
		final ListPopupWindow popup = view.getListPopupWindow();
		// If the popup is already showing, the adapter settings change, but the width is not
		// measured again and the callback is not called.
		if (!popup.isShowing()) {
			popup.setContentWidth(adapter.measureContentWidth());
			popup.show();
			if (view.callback != null) {
				view.callback.subUiVisibilityChanged(true);
			}
		}
	}

	/**
	 * Shows the default activity's icon on its button, or hides the button when no activity takes
	 * the intent; the expand button is enabled only when there are rows to list.
	 */
	static void updateButtons(final ActivityChooserView view) {
		final ChooserAdapter adapter = view.adapter;
		// The expand button is enabled when the adapter reports at least one row.
		view.footerButton.setEnabled(adapter.getCount() > 0);
		final ResolveInfo defaultActivity = adapter.getDefaultActivity();
		if (defaultActivity != null) {
			view.defaultActivityButton.setVisibility(View.VISIBLE);
			view.defaultActivityImage.setImageDrawable(defaultActivity.loadIcon(view.context
					.getPackageManager()));
		} else {
			view.defaultActivityButton.setVisibility(View.GONE);
		}
	}
}
