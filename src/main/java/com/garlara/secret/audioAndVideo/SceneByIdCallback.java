package com.garlara.secret.audioAndVideo;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.util.HttpCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Picks the scene with a given id out of the scene list and delivers it.
 */
class SceneByIdCallback extends HttpCallback {

    final VideoSceneManager manager;
    final int sceneId;
    final VideoSceneManager.SceneCallback callback;

    SceneByIdCallback(VideoSceneManager videoSceneManager, int id, VideoSceneManager.SceneCallback sceneCallback) {
        super();
        this.manager = videoSceneManager;
        this.sceneId = id;
        this.callback = sceneCallback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        List<VideoScene> list = response.parseInfoList(VideoScene.class);
        // A null or empty list ends the call quietly, with no callback.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first entry is the fallback when no id matches; for ids [3, 5], asking for 5 gives
        // the second scene and asking for 9 gives the first.
        VideoScene matchScene = list.get(0);
        Iterator<VideoScene> it = list.iterator();
        while (it.hasNext()) {
            VideoScene scene = it.next();
            if (scene != null && scene.getId() == sceneId) {
                matchScene = scene;
                break;
            }
        }
        // If nothing matches and the first entry is null, matchScene stays null and no callback is
        // made.
        if (callback != null && matchScene != null) {
            Logger.log("VideoSceneManager", "list.size + " + list.size());
            callback.onSceneReady(matchScene);
        }
    }
}
