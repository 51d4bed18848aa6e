/*
 * Handles the reply to a quit the user chose. Only a successful code closes
 * GameGusessPrepareActivity and then the game activity, so a failed quit leaves the user in the
 * game.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 退出回调
 */
class GuessQuitCallback implements BaseExcutor.ResultCallback<String> {
    final GuessQuitDialogListener listener;

    GuessQuitCallback(GuessQuitDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            ActivityStack.finishByName("GameGusessPrepareActivity");
            listener.activity.finish();
        }
    }
}
