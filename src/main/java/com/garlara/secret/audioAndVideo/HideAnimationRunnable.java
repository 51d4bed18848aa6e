/*
 * Stops the given frame animation, then hides its ImageView with GONE, so the view also gives up
 * its layout space. Because it changes a view, it must run on the thread that owns that view, for
 * example through a Handler or View.post.
 */
package com.garlara.secret.audioAndVideo;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

class HideAnimationRunnable implements Runnable {
    final AnimationDrawable animationDrawable;
    final ImageView animationView;
    final SceneFragment fragment;
    HideAnimationRunnable(SceneFragment sceneFragment, AnimationDrawable animationDrawable, ImageView animationView) {
        this.fragment = sceneFragment;
        this.animationDrawable = animationDrawable;
        this.animationView = animationView;
    }

    @Override
   public void run() {
        animationDrawable.stop();
        animationView.setVisibility(View.GONE);
    }
}
