/*
 * Runs on every close of LevelTwoBiggerPopup. It restores the activity window to full opacity
 * after the 0.4 dim set in createPopup, then reports the name and value at currentIndex to the
 * registered listener.
 */
package com.garlara.secret.avatar;

import android.view.WindowManager;
import android.widget.PopupWindow;

class LevelTwoBiggerDismissListener implements PopupWindow.OnDismissListener {
	final LevelTwoBiggerPopup owner;

	LevelTwoBiggerDismissListener(LevelTwoBiggerPopup owner) {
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
