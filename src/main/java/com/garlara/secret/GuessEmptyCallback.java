/*
 * Result callback for guess game requests whose reply is ignored; the held activity is never read.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class GuessEmptyCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;

    GuessEmptyCallback(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
    }
}
