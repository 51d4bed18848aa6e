/*
 * HTTP callback that passes request outcomes to the game event handler. Error messages go to
 * showMessage, and a re-login resends the stored message with the same flag through sendGuess. On
 * failure, only when the flag is set, it undoes the newest touch stroke on the drawing view and
 * shows a toast asking the player to redraw it.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.util.HttpCallback;

/**
 * Callback for uploading a drawn stroke
 */
class DrawUploadCallback extends HttpCallback {
    final GameGuessActivity.GameEventHandler resultHandler;
    final String message;
    final boolean showErrorToast;

    DrawUploadCallback(GameGuessActivity.GameEventHandler eventHandler, String msg, boolean showError) {
        resultHandler = eventHandler;
        message = msg;
        showErrorToast =showError;
    }

    @Override
    public void onErrorMessage(String errorMessage)
    {
        super.onErrorMessage(errorMessage);
        resultHandler.showMessage(errorMessage);
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        resultHandler.sendGuess(message,showErrorToast);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String errorMessage)
    {
        if (showErrorToast)
        {
           resultHandler.activity.drawView.undo();
           resultHandler.activity.showToast("网络环境不佳, 请重画这一笔");
        }
    }
}
