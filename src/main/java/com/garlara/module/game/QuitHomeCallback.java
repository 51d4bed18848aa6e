package com.garlara.module.game;

import com.garlara.secret.util.HttpCallback;

/**
 * Leaving the room ends the screen, whatever the server answered.
 */
class QuitHomeCallback extends HttpCallback {
    final GamePrepareActivity activity;

    QuitHomeCallback(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.hasQuitHome = true;
        activity.receiverActive = false;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.finish();
    }
}
