/*
 * Click handler for an empty seat's invite layout; it only calls forwardHome on the prepare
 * adapter's activity.
 */
package com.garlara.secret.adapter;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final GamePrepareUserAdapter adapter;

    InviteClickListener(GamePrepareUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.forwardHome();
    }
}
