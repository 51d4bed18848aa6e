package com.garlara.secret.audioAndVideo;

import android.view.View;
import android.widget.FrameLayout;

import com.garlara.secret.entity.VideoScene;

/**
 * Delivers a ready scene as the activity's primary scene. The scene id is reported, the scene is
 * stored, a full-size VideoSceneView is created on the first delivery only, and the primary view
 * is refreshed.
 */
class SceneSelectListener implements VideoSceneManager.SceneCallback {

    final ShortAVChatActivity activity;

    SceneSelectListener(ShortAVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSceneReady(VideoScene scene) {
        activity.reportScene(scene.getId());
        activity.primaryScene = scene;
        // Once a primary view exists, later deliveries only update primaryScene and the view
        // refresh; they do not call setScene again.
        if (activity.primarySceneView == null) {
            activity.primarySceneView = new VideoSceneView(activity.activity);
            // MATCH_PARENT in both directions makes the scene fill whatever container
            // updatePrimaryView places it in.
            FrameLayout.LayoutParams drawableParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.primarySceneView.setLayoutParams(drawableParams);
            activity.primarySceneView.setVisibility(View.VISIBLE);
            activity.primarySceneView.setScene(activity.primaryScene);
            activity.primarySceneView.show();
        }
        activity.updatePrimaryView();
    }
}
