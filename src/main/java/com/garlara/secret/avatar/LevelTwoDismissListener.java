/*
 * Runs on every close of LevelTwoPopup. It restores the activity window from the 0.4 dim to full
 * opacity, then passes the name and value at selectedIndex to selectionListener; that index is
 * still 0 if nothing was tapped.
 */
package com.garlara.secret.avatar;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Helper class for LevelTwoPopup dismiss handling
 */
class LevelTwoDismissListener implements PopupWindow.OnDismissListener {

	final LevelTwoPopup owner;

	LevelTwoDismissListener(LevelTwoPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams windowParams = owner.activity.getWindow().getAttributes();
		windowParams.alpha = 1f;
		owner.activity.getWindow().setAttributes(windowParams);

		if (owner.selectionListener != null) {
			owner.selectionListener.onAvatarChanged(owner.getSelectedName(), owner.getSelectedValue());
		}
	}
}
