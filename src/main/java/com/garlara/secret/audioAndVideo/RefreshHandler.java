/*
 * Restarts the SceneFragment's animations on every message whatever its code, including the code 0
 * posts from FragmentTimerTask.
 */
package com.garlara.secret.audioAndVideo;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final SceneFragment fragment;

    RefreshHandler(SceneFragment sceneFragment) {
        this.fragment = sceneFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.startAnimations();
    }
}
