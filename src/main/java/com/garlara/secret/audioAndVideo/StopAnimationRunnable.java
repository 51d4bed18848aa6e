package com.garlara.secret.audioAndVideo;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stops a frame animation and hides its ImageView, the cleanup step run once an animation is over.
 */
class StopAnimationRunnable implements Runnable {

    final AnimationDrawable drawable;
    final ImageView imageView;
    final VideoSceneView view;

    StopAnimationRunnable(VideoSceneView videoSceneView, AnimationDrawable animationDrawable, ImageView imageView) {
        this.view = videoSceneView;
        this.drawable = animationDrawable;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        drawable.stop();
        imageView.setVisibility(View.GONE);
    }
}
