/*
 * Chooses, downloads and unzips the video scenes that calls display. The set of scene ids already
 * shown is kept as a comma-separated string in preferences, so rotation carries over between
 * instances. Both loaders fetch the scene list and then either rotate to an unshown scene or match
 * one by id. showScene delivers a scene at once when its entry exists locally; otherwise it
 * downloads the zip, and SceneUnzipTask extracts it before the callback runs.
 */
package com.garlara.secret.audioAndVideo;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.ZipUtils;
import com.garlara.secret.entity.VideoScene;

import java.io.File;
import java.util.List;

/**
 * 小视频相关manager
 *
 */
public class VideoSceneManager {


    /**
     * Comma-separated ids of scenes already shown, for example "3,5", mirrored to the
     * KEY_VIDEO_SCENES preference on every change.
     */
    private String shownSceneIds;

    public VideoSceneManager() {
        this.shownSceneIds = PreferenceHelper.getString(
                "KEY_VIDEO_SCENES", "");
    }

    /**
     * The request runs asynchronously; NextSceneListCallback later picks the next scene with
     * pickNextScene.
     */
    public void loadScenes(SceneCallback callback) {


        HttpRequestBuilder.getInstance().executeWithParams(
                ApiUrls.getVideoScene,
                new RequestParams(),
                new NextSceneListCallback(this, callback));
        finishLoad();
    }

    /**
     * This sends the same request as loadScenes, and only the response handling differs:
     * SceneByIdCallback picks the matching scene.
     */
    public void loadSceneById(final int sceneId, SceneCallback callback) {


        HttpRequestBuilder.getInstance().executeWithParams(
                ApiUrls.getVideoScene,
                new RequestParams(),
                new SceneByIdCallback(this, sceneId, callback));
        finishLoad();
    }


    public void showScene(final VideoScene scene, SceneCallback callback) {
        // The entry is looked up under "scene" plus the id, for example "scene7".
        if (MediaFileUtils.hasSceneEntry("scene" + scene.getId())) {
            if (callback != null) {
                callback.onSceneReady(scene);
            }
        } else {
            downloadScene(scene, callback);
        }
    }

    private void downloadScene(VideoScene scene, SceneCallback callback) {
        // A scene without a zip URL cannot be fetched, so the callback is never called for it.
        if (TextUtils.isEmpty(scene.getZipFile()))
            return;
        String sceneId = "scene" + scene.getId();
        final String filePath = MediaFileUtils.getZipCachePath(sceneId);
        HttpRequestBuilder.getInstance().download(scene.getZipFile(), filePath,
                new SceneDownloadCallback(this, sceneId, scene, callback));
    }

    /**
     * Returns the first non-null scene whose id is not yet recorded and records that id. For shown
     * ids "3,5" and list ids [3, 5, 7], this returns 7 and stores "3,5,7".
     */
    VideoScene pickNextScene(List<VideoScene> list) {
        if (list == null || list.size() == 0)
            return null;
        VideoScene firstScene = null;
        for (VideoScene scene : list) {
            if (scene != null) {
                if (firstScene == null)
                    firstScene = scene;

                // Whole ids are matched, so a stored "12" does not mark id 1 as shown.
                if (!("," + shownSceneIds + ",").contains("," + scene
                        .getId() + ",")) {
                    if (!TextUtils.isEmpty(shownSceneIds))
                        shownSceneIds += ",";
                    shownSceneIds += String.valueOf(scene.getId());
                    PreferenceHelper.putString(
                            "KEY_VIDEO_SCENES", shownSceneIds);
                    return scene;
                }
            }
        }
        // When every scene has already been shown, the record is cleared and the first non-null
        // scene is returned, so the rotation starts over; for an all-null list, this returns null.
        shownSceneIds = "";
        PreferenceHelper.putString("KEY_VIDEO_SCENES", shownSceneIds);
        return firstScene;
    }

    private void finishLoad() {
    }

    /**
     * Implementations receive a scene that is ready to display, either found locally or freshly
     * unzipped.
     */
    public interface SceneCallback {
        public void onSceneReady(VideoScene scene);
    }

    /**
     * 解压场景相关的zip包asyntask
     *
     */
    class SceneUnzipTask extends AsyncTask<File, Void, String> {

        private String targetDir;
        private VideoScene scene;
        private SceneCallback callback;

        SceneUnzipTask(String targetDir, VideoScene scene, SceneCallback callback) {
            this.targetDir = targetDir;
            this.scene = scene;
            this.callback = callback;
        }

        /**
         * Returns the target directory when extraction succeeds and null when it throws, which is
         * the signal that notifyUnzipped checks.
         */
        protected String unzipScene(File... params) {
            File zip = params[0];

            String rootDir = null;
            File targetDirObj = new File(targetDir);
            // The directory is created, with its missing parents, before extracting into it.
            if (!targetDirObj.exists()) {
                targetDirObj.mkdirs();
            }
            try {
                ZipUtils.unzipFile(zip, targetDir);
                rootDir = targetDir;
            } catch (Exception e) {
            }

            return rootDir;
        }

        /**
         * This runs on a background thread, so the unzip does not block the UI.
         */
        @Override
        protected String doInBackground(File... params) {
            return unzipScene(params);
        }

        /**
         * onPostExecute runs on the main thread, so the scene callback can safely touch views.
         */
        @Override
        protected void onPostExecute(String parent) {
            // 要回调方法了
            notifyUnzipped(parent);
        }

        /**
         * 解压缩执行完成，回调
         */
        protected void notifyUnzipped(String rootDir) {
            super.onPostExecute(rootDir);
            // Failed extraction or a null callback means no callback is made. The callback
            // receives the downloaded scene.
            if (rootDir != null && callback != null) {
                callback.onSceneReady(scene);
            }
        }
    }
}
