/*
 * Scheduler callback that drives GuessGame's periodic countdown and polling through refreshInfo.
 */
package com.garlara.module.game.Guess;

class RefreshTask implements Runnable {

    final GuessGame game;

    RefreshTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.refreshInfo();
    }
}
