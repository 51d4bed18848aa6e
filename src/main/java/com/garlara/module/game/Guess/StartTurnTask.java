/*
 * Auto-pick fallback: it removes its own task entry, then selects option 0 through the usual
 * selectOption guard.
 */
package com.garlara.module.game.Guess;

class StartTurnTask implements Runnable {

    final GuessGame game;

    StartTurnTask(GuessGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.timer.removeTask(GuessGame.TASK_CLEAR_BOARD);
        game.selectOption(0);
    }
}
