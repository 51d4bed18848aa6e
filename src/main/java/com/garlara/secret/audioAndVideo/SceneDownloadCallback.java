package com.garlara.secret.audioAndVideo;

import java.io.File;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.VideoScene;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Handles a finished scene zip download and starts unzipping it into a per-scene directory, where
 * the callback later receives the scene.
 */
class SceneDownloadCallback extends AjaxCallBack {

    final VideoSceneManager manager;
    final String sceneKey;
    final VideoScene scene;
    final VideoSceneManager.SceneCallback callback;

    SceneDownloadCallback(VideoSceneManager videoSceneManager, String key, VideoScene scene, VideoSceneManager.SceneCallback sceneCallback) {
        super();
        this.manager = videoSceneManager;
        this.sceneKey = key;
        this.scene = scene;
        this.callback = sceneCallback;
    }

    @Override
    public void onSuccess(Object file) {
        onDownloaded((File) file);
    }

    /**
     * The raw AjaxCallBack success is routed here with the result cast to a File.
     */
    public void onDownloaded(File file) {
        super.onSuccess(file);
        File targetFile = file;
        // The directory name comes from the key's hashCode; for key "scene7" it is sceneDir plus
        // that hash and a path separator.
        String rootPath = MediaFileUtils.sceneDir + sceneKey.hashCode() + File.separator;
        try {
            manager.new SceneUnzipTask(rootPath, scene, callback).execute(new File[]{targetFile});
        } catch (Exception e) {
        }
    }
}
