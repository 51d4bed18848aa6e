/*
 * Runs 5 after a guesser's turn ends and closes the answer popup if the activity still exists.
 */
package com.garlara.module.game.Guess;

class NotifyDrawTask implements Runnable {

    final GuessGame game;

    NotifyDrawTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (game.isActivityAlive()) {
            game.view.dismissAnswerPopup();
        }
    }
}
