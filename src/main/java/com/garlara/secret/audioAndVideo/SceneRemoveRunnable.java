package com.garlara.secret.audioAndVideo;

import android.view.ViewGroup;

/**
 * Removes a replaced secondary scene view from its container once the new view starts, and then
 * refreshes the secondary view.
 */
class SceneRemoveRunnable implements Runnable {

    final SceneSwapListener parent;
    final VideoSceneView view;

    SceneRemoveRunnable(SceneSwapListener sceneSwapListener, VideoSceneView videoSceneView) {
        this.parent = sceneSwapListener;
        this.view = videoSceneView;
    }

    @Override
    public void run() {
        // A null old view, as on the first swap, skips the removal but still refreshes.
        if (view != null) {
            view.reset();
            // The view is removed only if viewContainers maps it to a parent, and its map entry is
            // dropped afterwards.
            if (parent.activity.viewContainers.get(view) != null) {
                try {
                    ((ViewGroup) parent.activity.viewContainers.get(view)).removeView(view);
                } catch (Exception e) {
                }
                parent.activity.viewContainers.remove(view);
            }
        }
        parent.activity.updateSecondaryView();
    }
}
