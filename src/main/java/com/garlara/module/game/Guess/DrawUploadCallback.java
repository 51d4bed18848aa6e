package com.garlara.module.game.Guess;

import com.garlara.secret.util.HttpCallback;

/**
 * Callback for uploading a drawn stroke
 */
class DrawUploadCallback extends HttpCallback {
    final GameGuessActivity.GameEventHandler resultHandler;
    final String message;
    final boolean showErrorToast;

    DrawUploadCallback(GameGuessActivity.GameEventHandler paramGameEventHandler, String msg, boolean showError) {
        resultHandler = paramGameEventHandler;
        message = msg;
        showErrorToast =showError;
    }

    @Override
    public void onErrorMessage(String paramString)
    {
        super.onErrorMessage(paramString);
        resultHandler.showMessage(paramString);
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        // After logging in again the same guess is sent once more with the same toast setting.
        resultHandler.sendGuess(message,showErrorToast);
    }

    @Override
    public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
    {
        // When showErrorToast is set, a failed upload undoes the last local stroke so it matches
        // what the other side received.
        if (showErrorToast)
        {
           resultHandler.activity.drawView.undo();
           resultHandler.activity.showToast("网络环境不佳, 请重画这一笔");
        }
    }
}
