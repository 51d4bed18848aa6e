/*
 * Result callback that discards the reply to the quit request made from GuessAnswerListener.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class GuessNoopCallback implements BaseExcutor.ResultCallback<String> {
    final GuessAnswerListener listener;

    GuessNoopCallback(GuessAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
    }
}
