/*
 * Runs 20 after drawing starts and shows the option length again, with the second argument true.
 * It is skipped if the game or painter has changed since it was scheduled.
 */
package com.garlara.module.game.Guess;

import android.text.TextUtils;

class ShowDrawTask implements Runnable {

    final GuessGame game;
    final int gameId;
    final String userId;

    ShowDrawTask(GuessGame game, int gameId, String userId) {
        this.game = game;
        this.gameId = gameId;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (gameId == game.gameId && TextUtils.equals(userId,game.turnUsers.currentUserId)) {
            if (game.isActivityAlive()) game.view.showOptionLength(game.currentOption, true);
        }
    }
}
