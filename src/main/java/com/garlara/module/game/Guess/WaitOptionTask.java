/*
 * Runs when a guesser has waited 45 without an option being chosen, and reports it as an error.
 */
package com.garlara.module.game.Guess;

class WaitOptionTask implements Runnable {

    final GuessGame game;

    WaitOptionTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.onError("wait for option");
    }
}
