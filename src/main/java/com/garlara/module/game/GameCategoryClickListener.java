/*
 * Click handler bound to one game type in the hall adapter. A click starts that game type through
 * the hall activity the adapter holds.
 */
package com.garlara.module.game;

import android.view.View;

class GameCategoryClickListener implements View.OnClickListener {
    final GameHallActivity.GameAdapter holder;
    final GameType category;

    GameCategoryClickListener(GameHallActivity.GameAdapter gameAdapter, GameType category) {
        this.holder = gameAdapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        holder.hallActivity.startGame(category);
    }
}
