/*
 * Callback for the direct add-friend request: after the base class has handled a re-login, it
 * sends the same request again for the stored friend id.
 */
package com.garlara.secret.executor;

import com.garlara.secret.util.HttpCallback;

class BlacklistRequestCallback extends HttpCallback {
    final FriendContactsExecutor owner;
    final String friendId;

    BlacklistRequestCallback(FriendContactsExecutor owner, String friendId) {
        super();
        this.owner = owner;
        this.friendId = friendId;
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // Runs after super.onReLogin() so the repeat request is built after the base re-login
        // handling.
        owner.addFriendDirectly(friendId);
    }
}
