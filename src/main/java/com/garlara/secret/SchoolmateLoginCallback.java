/*
 * Reloads the recommended schoolmates once the re-login for a code 700 schoolmate list reply
 * completes.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class SchoolmateLoginCallback implements LuckyPacketApi.LoginCallback {
    final SchoolmateListCallback owner;

    SchoolmateLoginCallback(SchoolmateListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.loadRecommendMates();
    }
}
