/*
 * Delayed job that dismisses the given popup only if it is still showing; a null popup or one
 * already closed is left alone.
 */
package com.garlara.secret;

import android.widget.PopupWindow;

class PopupDismissTask implements Runnable {
    final GameDiceActivity activity;
    final android.widget.PopupWindow popupWindow;

    PopupDismissTask(GameDiceActivity gameDiceActivity, PopupWindow popupWindow) {
        activity = gameDiceActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
