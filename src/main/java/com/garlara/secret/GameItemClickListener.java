/*
 * Item click handler for the game list in GameHomeActivity: it drops rapid repeat clicks, then
 * creates the tapped game when its isCan flag is 1 and otherwise shows a toast.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.ClickThrottle;
import com.garlara.secret.entity.Game;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final GameHomeActivity activity;

    GameItemClickListener(GameHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickThrottle.isRapidClick()) {
            // position indexes activity.games directly, so that list must stay in the order the
            // adapter shows.
            Game game = this.activity.games.get(position);
            if (game.getIsCan() == 1) {
                this.activity.createGame(game);
            } else {
                this.activity.showToast("这个游戏有可参加的局啊，去创建其他游戏吧");
            }
        }
    }
}
