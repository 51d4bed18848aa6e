/*
 * Runnable that retries fetching the round result through the callback's activity.
 */
package com.garlara.secret;

class FetchRoundResultTask implements Runnable {
    final GameStateCallback callback;

    FetchRoundResultTask(GameStateCallback gameStateCallback) {
        callback = gameStateCallback;
    }

    @Override
    public void run() {
        callback.activity.fetchRoundResult();
    }
}
