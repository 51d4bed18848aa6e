/*
 * Click handler on a prepare-screen user row. It sends an update of that user's home record with
 * the current round and 2 as the fourth argument, and on success KickUserCallback removes the row.
 */
package com.garlara.module.game;

import android.view.View;

import com.garlara.secret.entity.GameHomeUser;

class KickUserClickListener implements View.OnClickListener {
    final GameHomeUser user;
    final GamePrepareActivity.GamePrepareUserAdapter holder;

    KickUserClickListener(GamePrepareActivity.GamePrepareUserAdapter userAdapter, GameHomeUser user) {
        this.holder = userAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        holder.executor.updateHomeUser(user.getGameHomeUserId(), user.getHomeUserId(), holder.activity.roundsNum, 2, new KickUserCallback(this));
    }
}
