/*
 * After the re-login prompted by a code 700 online friends reply, requests the online friends
 * again.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class OnlineFriendsLoginCallback implements LuckyPacketApi.LoginCallback {
    final OnlineFriendsCallback owner;

    OnlineFriendsLoginCallback(OnlineFriendsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.loadOnlineFriends();
    }
}
