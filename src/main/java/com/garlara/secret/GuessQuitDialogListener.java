/*
 * Quit dialog button handler that asks the server to remove the current user from the room for the
 * current round with flag 1. Screens close only when GuessQuitCallback sees success.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.UserSession;

/**
 * 退出游戏对话框监听
 */
class GuessQuitDialogListener implements DialogInterface.OnClickListener {
    final GameGusessActivity activity;

    GuessQuitDialogListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.gameExecutor.quitGame(activity.homeId, UserSession.getCurrentUserId(), activity.roundsNum, 1,
                new GuessQuitCallback(this));
    }
}
