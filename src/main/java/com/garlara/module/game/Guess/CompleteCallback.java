/*
 * After a game request completes, tells the game view the request finished. This happens only when
 * the callback was built with state 1 and the activity is still alive; any other state does
 * nothing.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.util.HttpCallback;

class CompleteCallback extends HttpCallback {

    final GuessGame.GameApi owner;
    final int state;

    CompleteCallback(final GuessGame.GameApi owner, final int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onComplete() {
        if (state == 1 && owner.guessGame.isActivityAlive()) {
            owner.guessGame.view.onRequestFinished();
        }
    }
}
