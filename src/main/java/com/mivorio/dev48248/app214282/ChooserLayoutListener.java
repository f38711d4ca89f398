/*
 * On each global layout while the popup is showing, dismisses it if the chooser view is no longer
 * shown. Otherwise it shows the popup again so it follows the new layout, and tells the callback
 * the sub-UI is visible.
 */
package com.mivorio.dev48248.app214282;

import android.view.ViewTreeObserver;

/**
 * Listener that keeps the popup in sync with the view's visibility on layout
 */
final class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ActivityChooserView chooserView;

	ChooserLayoutListener(ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	@Override
	public final void onGlobalLayout() {
		if (chooserView.isShowingPopup()) {
			if (!chooserView.isShown()) {
				chooserView.getListPopupWindow().dismiss();
			}
			else {
				chooserView.getListPopupWindow().show();
				if (chooserView.callback != null) {
					chooserView.callback.subUiVisibilityChanged(true);
				}
			}
		}
	}
}
