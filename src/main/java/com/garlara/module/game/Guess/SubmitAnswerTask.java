/*
 * Posted task that holds a guess and sends it through GameApi.sendAnswer when the scheduler runs
 * it.
 */
package com.garlara.module.game.Guess;

class SubmitAnswerTask implements Runnable {

    final GuessGame game;
    final String content;

    SubmitAnswerTask(GuessGame game, String content) {
        this.game = game;
        this.content = content;
    }

    @Override
    public void run() {
        game.api.sendAnswer(content);
    }
}
