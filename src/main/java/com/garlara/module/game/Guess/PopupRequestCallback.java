/*
 * HTTP callback for a message sent through GameControl. It toasts the server's error text, and
 * after a re-login it resends the same message through sendGuess with the same flag. On a network
 * failure, and only when the flag is set, it undoes the last stroke on the drawing view and asks
 * the user to redraw it.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.util.HttpCallback;

class PopupRequestCallback extends HttpCallback {
    final GameGuessPrivateActivity.GameControl owner;
    final String message;
    final boolean showOnFailure;

    PopupRequestCallback(GameGuessPrivateActivity.GameControl gameControl, String func, boolean conveyError) {
        this.owner = gameControl;
        this.message = func;
        this.showOnFailure = conveyError;
    }

    @Override
    public void onErrorMessage(String content) {
        super.onErrorMessage(content);
        this.owner.showToastMessage(content);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        this.owner.sendGuess(this.message, this.showOnFailure);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {
        if (this.showOnFailure) {
            this.owner.activity.drawView.undo();
            this.owner.activity.showToast("网络环境不佳, 请重画这一笔");
        }
    }
}
