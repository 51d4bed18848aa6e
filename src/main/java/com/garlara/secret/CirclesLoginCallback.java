/*
 * After a re-login triggered by a code 700 circles reply, reloads the circles and ignores the
 * login result.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class CirclesLoginCallback implements LuckyPacketApi.LoginCallback {
    final CirclesCallback owner;

    CirclesLoginCallback(CirclesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.loadCircles();
    }
}
