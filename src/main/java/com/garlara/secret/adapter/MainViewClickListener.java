/*
 * Tap handler for a friend row's main view: it holds the adapter and the row's friend and passes
 * that friend to sendRelationRequest, the same path an avatar tap takes.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.LineFriend;

class MainViewClickListener implements View.OnClickListener {
    final LineFriendAdapter2 owner;
    final LineFriend friend;

    MainViewClickListener(LineFriendAdapter2 owner, LineFriend friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        this.owner.sendRelationRequest(this.friend);
    }
}
