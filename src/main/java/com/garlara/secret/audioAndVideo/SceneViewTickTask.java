/*
 * Timer task that sends an empty message 0 to the scene view's handler, moving each tick from the
 * timer thread to that handler's thread.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class SceneViewTickTask extends TimerTask {
    final VideoSceneView sceneView;

    SceneViewTickTask(VideoSceneView videoSceneView) {
        this.sceneView = videoSceneView;
    }

    @Override
    public void run() {
        sceneView.handler.sendEmptyMessage(0);

    }

}
