/*
 * Result callback for dice game requests whose reply is not needed; onResult does nothing.
 */
package com.garlara.secret;

class EmptyResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final GameDiceActivity activity;

    EmptyResultCallback(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onResult(final String result) {
    }
}
