/*
 * Replaces GameHomeActivity's game list with the list parsed from a code-ok reply and refreshes
 * the adapter so the screen shows it.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Game;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class GameListCallback implements BaseExcutor.ResultCallback<String> {
    final GameHomeActivity activity;

    GameListCallback(GameHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String t) {
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            List<Game> list = response.parseInfoList(Game.class);
            // isCorrect decides whether the list is used; when it rejects the list, or the code is
            // not ok, the games shown before stay.
            if (this.activity.isCorrect(list)) {
                this.activity.games.clear();
                this.activity.games.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
