/*
 * Click handler bound to one online user's row; a tap has the adapter send a friend request to
 * that user.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.LineFriend;

class LineFriendClickListener implements View.OnClickListener {
    final FrontActivity.OnlineUserAdapter adapter;
    final LineFriend friend;

    LineFriendClickListener(FrontActivity.OnlineUserAdapter adapter, LineFriend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        this.adapter.sendFriendRequest(this.friend);
    }
}
