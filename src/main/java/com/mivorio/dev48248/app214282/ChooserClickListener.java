/*
 * Handles chooser input. A tap on the default button launches the default activity, a long tap
 * opens the popup in select-default mode, and the footer button opens the popup. List taps either
 * launch an activity or change the default, and dismissal is passed to the view's dismiss listener
 * and callback. The view's isSelectingDefault flag carries the mode from the button handlers to
 * onItemClick. Views other than the two buttons raise IllegalArgumentException.
 */
package com.mivorio.dev48248.app214282;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Listener for dealing with various click/dismiss actions
 */
final class ChooserClickListener implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

	final ActivityChooserView chooserView;

	ChooserClickListener(final ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	@Override
	public final void onClick(final View view) {
		// Finds the default's model index and launches the intent built for it; a null intent does
		// nothing.
		if (view == chooserView.defaultActivityButton) {
			chooserView.dismissPopup();
			final ResolveInfo defaultActivity = chooserView.adapter.getDefaultActivity();
			final int activityIndex = chooserView.adapter.getDataModel()
					.getActivityIndex(defaultActivity);
			final Intent intent = chooserView.adapter.getDataModel().createIntent(activityIndex);
			if (intent != null) {
				chooserView.context.startActivity(intent);
			}
		} else {
			if (view == chooserView.footerButton) {
				// Clearing the flag makes the following list taps launch activities.
				chooserView.isSelectingDefault = false;
				ActivityChooserView.showPopup(chooserView, chooserView.popupMaxActivityCount);
				return;
			}
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final void onDismiss() {
		if (chooserView.popupDismissListener != null) {
			chooserView.popupDismissListener.onDismiss();
		}
		if (chooserView.callback != null) {
			chooserView.callback.subUiVisibilityChanged(false);
		}
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, int pos,
			final long arg3) {
		switch (((ChooserAdapter)parent.getAdapter()).getItemViewType(pos)) {
			case 0: {
				chooserView.dismissPopup();
				// In launch mode, positions move up by one when the default is excluded, matching
				// ChooserAdapter.getItem. In select-default mode, position 0 is ignored and any
				// other position goes to setDefaultActivity unchanged.
				if (!chooserView.isSelectingDefault) {
					if (!chooserView.adapter.isIncludeDefault()) {
						++pos;
					}
					final Intent intent = chooserView.adapter.getDataModel().createIntent(pos);
					if (intent != null) {
						chooserView.context.startActivity(intent);
					}
					break;
				} else if (pos > 0) {
					chooserView.adapter.getDataModel().setDefaultActivity(pos);
					break;
				}
				break;
			}
			case 1: {
				// The footer row reopens the popup with no cap, so every activity is listed.
				ActivityChooserView.showPopup(chooserView, Integer.MAX_VALUE);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}

	@Override
	public final boolean onLongClick(final View view) {
		if (view == chooserView.defaultActivityButton) {
			// The popup opens only when there are rows, but true is returned either way, so the
			// long click is always consumed.
			if (chooserView.adapter.getCount() > 0) {
				chooserView.isSelectingDefault = true;
				ActivityChooserView.showPopup(chooserView, chooserView.popupMaxActivityCount);
			}
			return true;
		}
		throw new IllegalArgumentException();
	}
}
