/*
 * Receives the result of a guess request and ignores it, so no outcome reaches the screen.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class GuessEmptyResultCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;

    GuessEmptyResultCallback(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
    }
}
