/*
 * Scheduled step that requests the final round result through GameApi.fetchRoundOption.
 */
package com.garlara.module.game.Guess;

class EndGameTask implements Runnable {

    final GuessGame game;

    EndGameTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.api.fetchRoundOption();
    }
}
