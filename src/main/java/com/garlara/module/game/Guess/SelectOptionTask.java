/*
 * Posted task that submits the chosen option to the server; optionIndex points into
 * GuessGame.options.
 */
package com.garlara.module.game.Guess;

class SelectOptionTask implements Runnable {

    final GuessGame game;
    final int optionIndex;

    SelectOptionTask(GuessGame game, int optionIndex) {
        this.game = game;
        this.optionIndex = optionIndex;
    }

    @Override
    public void run() {
        game.api.submitOption(optionIndex);
    }
}
