/*
 * On a successful reply whose scene list passes isCorrect, it prepends a blank placeholder scene,
 * appends the whole list to activity.scenes, shows the scene switch pager and builds the scene
 * fragments and overlap scenes from activity.scenes.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class SceneAddCallback implements BaseExcutor.ResultCallback<String> {
    final AVchatActivity activity;

    SceneAddCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            List scenes = response.parseInfoList(VideoScene.class);
            if (activity.isCorrect(scenes)) {

                // The placeholder always takes index 0, so the server's first scene sits at pager
                // position 1. addAll appends to whatever activity.scenes already holds.
                VideoScene default_ = new VideoScene();
                default_.setIconUrl("");
                scenes.add(0, default_);
                activity.scenes.addAll(scenes);
                activity.show(activity.sceneSwitchPager);
                activity.initSceneFragments(activity.scenes);
                activity.initOverlapScenes(activity.scenes);
            }
        }
    }
}
