/*
 * Once the quit-game request returns, finishes the prepare activity without looking at the
 * response content.
 */
package com.garlara.module.game;

import com.garlara.secret.executor.BaseExcutor;

class ExitCallback implements BaseExcutor.ResultCallback<String> {
    final ExitGameRunnable runnable;

    ExitCallback(ExitGameRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(String data) {
        runnable.activity.finish();
    }
}
