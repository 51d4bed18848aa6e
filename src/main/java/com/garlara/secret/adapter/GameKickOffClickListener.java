/*
 * Click handler for a player's kick-off control: it sends a kick request for that player through
 * the adapter's GameExecutor, passing the activity's current round count and a callback that
 * updates the list.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.GameHomeUser;

class GameKickOffClickListener implements View.OnClickListener {
    final GamePrepareUserAdapter adapter;
    final GameHomeUser user;

    GameKickOffClickListener(GamePrepareUserAdapter adapter, GameHomeUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        adapter.executor.kickOffUser(
                this.user.getGameHomeUserId(), this.user.getHomeUserId(),
                adapter.activity.roundsNum, 2, new GameKickOffCallback(this));
    }
}
