package com.garlara.secret.audioAndVideo;

import android.os.Handler;
import android.os.Message;

/**
 * Replays a VideoSceneView's animations whenever it receives a message; the message code is not
 * checked.
 */
class ViewRefreshHandler extends Handler {

    final VideoSceneView view;

    ViewRefreshHandler(VideoSceneView videoSceneView) {
        super();
        this.view = videoSceneView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        view.playAnimations();
    }
}
