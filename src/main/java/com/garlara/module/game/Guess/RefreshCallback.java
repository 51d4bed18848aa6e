/*
 * Poll reply handler that carries the home, game and painter ids captured when the request was
 * sent, so GuessGame can drop replies for a game or turn that has since moved on.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.util.HttpCallback;

class RefreshCallback extends HttpCallback {

    final GuessGame game;
    final int homeId;
    final int gameId;
    final String userId;

    RefreshCallback(GuessGame game, int homeId, int gameId, String userId) {
        this.game = game;
        this.homeId = homeId;
        this.gameId = gameId;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object response) {
       handleResponse((String) response);
    }

    @Override
    public void handleResponse(String response) {
        game.handleDrawInfo(response, homeId, gameId, userId);
    }
}
