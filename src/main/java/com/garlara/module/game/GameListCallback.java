/*
 * Fills the game hall's list from a game-list reply. On an OK code it parses the info as a list of
 * Game, replaces the activity's games in place, and refreshes the adapter and the empty state.
 * Error messages are shown as toasts, and transport failures show the network-error toast.
 */
package com.garlara.module.game;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Game;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GameListCallback extends HttpCallback {
    final GameHallActivity activity;

    GameListCallback(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        if (response.isCodeOk()) {
            List<Game> games = response.parseInfoList(Game.class);
            // A null parse or an inactive activity leaves the list as it was, so views are not
            // touched while the activity is inactive.
            if (games != null && activity.isActive()) {
                // Clearing and refilling keeps the same list object that the activity and its item
                // click listener read.
                activity.games.clear();
                activity.games.addAll(games);
                activity.gameAdapter.notifyDataSetChanged();
                activity.updateEmptyState();
            }
        }
    }

    @Override
    public void onErrorMessage(String msg) {
        super.onErrorMessage(msg);
        activity.showToastMessage(msg);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {
        super.onFailure(error, statusCode, msg);
        activity.showNetworkErrorToast();
    }
}
