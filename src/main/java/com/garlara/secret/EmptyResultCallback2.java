package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

/**
 * Result callback that discards the response.
 */
class EmptyResultCallback2 implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;

    EmptyResultCallback2(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
    }
}
