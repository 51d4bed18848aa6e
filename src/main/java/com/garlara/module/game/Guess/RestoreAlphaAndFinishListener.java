/*
 * When the popup closes, sets the host window alpha back to 1.0 (fully opaque) by rewriting its
 * layout attributes, and then finishes the game activity.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class RestoreAlphaAndFinishListener implements
		PopupWindow.OnDismissListener {
	final GameGuessActivity activity;

	RestoreAlphaAndFinishListener(GameGuessActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.hostActivity.getWindow()
                .getAttributes();
        lp.alpha = 1.0f;
        activity.hostActivity.getWindow().setAttributes(
                lp);
        activity.finish();
    }
}
