/*
 * Posted task that requests a fresh option list, passing no used ids and no callback.
 */
package com.garlara.module.game.Guess;

class FetchOptionTask implements Runnable {

    final GuessGame game;

    FetchOptionTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.api.fetchOptions(null, null);
    }
}
