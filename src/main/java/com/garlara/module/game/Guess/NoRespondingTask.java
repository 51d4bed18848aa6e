/*
 * Default end action for scheduled tasks; it reports a lost connection through the game.
 */
package com.garlara.module.game.Guess;

class NoRespondingTask implements Runnable {

    final GuessGame game;

    NoRespondingTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.onNoResponding();
    }
}
