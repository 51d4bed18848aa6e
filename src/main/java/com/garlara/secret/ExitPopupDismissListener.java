/*
 * When the popup closes, restores the host window to full opacity and then finishes the dice game,
 * so every dismissal also leaves the game.
 */
package com.garlara.secret;

import android.view.WindowManager;

class ExitPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final GameDiceActivity activity;

    ExitPopupDismissListener(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = activity.hostActivity.getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        activity.hostActivity.getWindow().setAttributes(layoutParams);
        activity.finish();
    }
}
