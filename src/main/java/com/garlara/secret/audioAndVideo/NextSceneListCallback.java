package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

/**
 * Handles the scene list response for VideoSceneManager.loadScenes and passes the manager's choice
 * of next scene to the callback.
 */
class NextSceneListCallback extends HttpCallback {

    final VideoSceneManager manager;
    final VideoSceneManager.SceneCallback callback;

    NextSceneListCallback(VideoSceneManager videoSceneManager, VideoSceneManager.SceneCallback sceneCallback) {
        super();
        this.manager = videoSceneManager;
        this.callback = sceneCallback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        List<VideoScene> list = response.parseInfoList(VideoScene.class);
        // pickNextScene returns null for a null or empty list, and in that case, or when the
        // callback is null, nothing is delivered.
        VideoScene scene = manager.pickNextScene(list);
        if (callback != null && scene != null) {
            callback.onSceneReady(scene);
        }
    }
}
