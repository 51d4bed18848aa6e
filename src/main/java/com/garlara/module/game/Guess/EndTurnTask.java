/*
 * Delayed timeout that ends a drawing turn, but only when the game id and painter it captured are
 * still the current ones.
 */
package com.garlara.module.game.Guess;

import android.text.TextUtils;

class EndTurnTask implements Runnable {

    final GuessGame game;
    final int gameId;
    final String userId;

    EndTurnTask(GuessGame game, int gameId, String userId) {
        this.game = game;
        this.gameId = gameId;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (gameId == game.gameId && TextUtils.equals(userId,game.turnUsers.currentUserId)) {
            game.endTurn(userId);
        }
    }
}
