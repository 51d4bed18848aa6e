/*
 * Popup dismiss handler that resets the host window to full opacity (alpha 1) by rewriting its
 * layout attributes; nothing else about the game changes.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class RestoreAlphaListener implements PopupWindow.OnDismissListener {
	final GameGuessActivity activity;

	RestoreAlphaListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.hostActivity.getWindow()
				.getAttributes();
		lp.alpha = 1f;
        activity.hostActivity.getWindow().setAttributes(
                lp);
	}
}
