/*
 * Item click handler for the hall's game list. When the activity is active and the position lies
 * within the loaded games, it starts the game type matching that game's category, then refreshes
 * the empty state.
 */
package com.garlara.module.game;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Game;

class GameHallItemClickListener implements AdapterView.OnItemClickListener {
    final GameHallActivity activity;

    GameHallItemClickListener(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.isActive()) {
            return;
        }
        // A null list or a position past its end starts nothing, but the empty state is still
        // refreshed.
        if (activity.games != null && activity.games.size() > position) {
            Game game = activity.games.get(position);
            activity.startGame(GameType.fromCategory(game.getCategory()));
        }
        activity.updateEmptyState();
    }
}
