/*
 * When a popup closes, sets the host window's alpha back to 1.0 for full opacity without leaving
 * the game.
 */
package com.garlara.secret;

class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final GameDiceActivity activity;

    PopupDismissListener(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onDismiss() {
        android.view.WindowManager.LayoutParams lp = activity.hostActivity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.hostActivity.getWindow().setAttributes(lp);
    }
}
