package com.garlara.secret.audioAndVideo;

import android.view.View;
import android.widget.FrameLayout;

import com.garlara.secret.entity.VideoScene;

/**
 * Replaces the secondary scene with a new one. Each delivery builds a new full-size
 * VideoSceneView, and the old view stays on screen until the new one starts.
 */
class SceneSwapListener implements VideoSceneManager.SceneCallback {

    final ShortAVChatActivity activity;

    SceneSwapListener(ShortAVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSceneReady(VideoScene scene) {
        activity.secondaryScene = scene;
        // The old view is kept so that it can be removed only after the new view starts, which
        // avoids a blank gap between scenes.
        VideoSceneView oldSceneView = activity.secondarySceneView;
        activity.secondarySceneView = new VideoSceneView(activity.activity);
        FrameLayout.LayoutParams drawableParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        activity.secondarySceneView.setLayoutParams(drawableParams);
        activity.secondarySceneView.setVisibility(View.VISIBLE);
        activity.secondarySceneView.setScene(activity.secondaryScene);
        // The start listener owns removing the old view and calling updateSecondaryView, so this
        // method does not refresh the view itself.
        activity.secondarySceneView.setOnStartListener(new SceneRemoveRunnable(this, oldSceneView));
        activity.secondarySceneView.show();
    }
}
