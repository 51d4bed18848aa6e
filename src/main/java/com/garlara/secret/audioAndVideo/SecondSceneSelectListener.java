package com.garlara.secret.audioAndVideo;

import android.view.View;
import android.widget.FrameLayout;

import com.garlara.secret.entity.VideoScene;

/**
 * Delivers a ready scene as the activity's secondary scene. The scene id is reported, the scene is
 * stored, a full-size VideoSceneView is created on the first delivery only, and the secondary view
 * is refreshed.
 */
class SecondSceneSelectListener implements VideoSceneManager.SceneCallback {

    final ShortAVChatActivity activity;

    SecondSceneSelectListener(ShortAVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSceneReady(VideoScene scene) {
        activity.reportScene(scene.getId());
        activity.secondaryScene = scene;
        // An existing secondary view is reused as is; only secondaryScene changes before the
        // refresh.
        if (activity.secondarySceneView == null) {
            activity.secondarySceneView = new VideoSceneView(activity.activity);
            FrameLayout.LayoutParams drawableParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.secondarySceneView.setLayoutParams(drawableParams);
            activity.secondarySceneView.setVisibility(View.VISIBLE);
            activity.secondarySceneView.setScene(activity.secondaryScene);
            activity.secondarySceneView.show();
        }
        activity.updateSecondaryView();
    }
}
