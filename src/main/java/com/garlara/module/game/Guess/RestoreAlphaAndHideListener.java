/*
 * On popup dismissal, puts the host window alpha back to 1.0 (fully opaque) and then clears the
 * drawing view, so the board is empty once the popup is gone.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class RestoreAlphaAndHideListener implements
		PopupWindow.OnDismissListener {
	final GameGuessActivity activity;

	RestoreAlphaAndHideListener(GameGuessActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.hostActivity.getWindow()
                .getAttributes();
        lp.alpha = 1.0f;
        activity.hostActivity.getWindow().setAttributes(
                lp);
        activity.drawView.clear();
    }
}
