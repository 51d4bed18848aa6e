/*
 * Takes the downloaded zip's path for AVchatActivity and unzips it with the activity's
 * UnzipSceneTask into a directory under MediaFileUtils.sceneDir.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.executor.BaseExcutor;

import java.io.File;

class ZipDownloadCallback implements BaseExcutor.ResultCallback<String> {
    final AVchatActivity activity;
    final VideoScene scene;

    ZipDownloadCallback(AVchatActivity activity, VideoScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onResult(String s) {

        File file = new File(s);

        String sceneName = "scene"+scene.getId();
        // The directory is named by the hash code of "scene"+id, an int that can be negative, so
        // it differs from the path getSceneDir builds for the same scene.
        String targetDir = MediaFileUtils.sceneDir+sceneName.hashCode()+File.separator;

        try {
            // Any exception while creating or starting the task is dropped without notice.
            activity.new UnzipSceneTask(targetDir).execute(file);
        }catch (Exception ignored){

        }
    }
}
