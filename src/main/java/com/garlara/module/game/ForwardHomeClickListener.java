/*
 * Click handler in a prepare-screen user row. It passes the click to the activity's forwardHome
 * through the adapter's activity reference.
 */
package com.garlara.module.game;

import android.view.View;

class ForwardHomeClickListener implements View.OnClickListener {
    final GamePrepareActivity.GamePrepareUserAdapter holder;

    ForwardHomeClickListener(GamePrepareActivity.GamePrepareUserAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.forwardHome();
    }
}
