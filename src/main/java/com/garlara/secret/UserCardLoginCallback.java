/*
 * After the re-login triggered by a code 700 user card reply, loads the profile again and ignores
 * the login result.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class UserCardLoginCallback implements LuckyPacketApi.LoginCallback {
    final UserCardCallback owner;

    UserCardLoginCallback(UserCardCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.loadProfile();
    }
}
