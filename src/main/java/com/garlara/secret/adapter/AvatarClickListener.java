/*
 * Avatar tap handler: it holds the adapter and the row's friend and passes that friend to
 * sendRelationRequest, just as a tap on the row body does.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.LineFriend;

class AvatarClickListener implements View.OnClickListener {
    final LineFriendAdapter2 owner;
    final LineFriend friend;

    AvatarClickListener(LineFriendAdapter2 owner, LineFriend friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        this.owner.sendRelationRequest(this.friend);
    }
}
