/*
 * Login callback that copies the session's current user id into the game once login completes; it
 * does not use the access token.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.LuckyPacketApi;

class UserIdListener implements LuckyPacketApi.ResultCallback {

    final GuessGame game;

    UserIdListener(GuessGame game) {
        this.game = game;
    }

    @Override
    public void onResult(String accessToken) {
        game.userId = UserSession.getCurrentUserId();
    }
}
