/*
 * Scheduled step of an AnimationDrawable-based frame animation: when it runs, it continues only if
 * the ImageView still shows the same drawable, then asks FrameAnimations to show the next frame
 * or, after the last one, runs onComplete.
 */
package com.garlara.framework.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class AnimationFrameStep implements Runnable {

    final ImageView view;
    final Drawable drawable;
    final int index;
    final AnimationDrawable animation;
    final Runnable onComplete;

    AnimationFrameStep(ImageView view, Drawable drawable, int index, AnimationDrawable animation, Runnable onComplete) {
        this.view = view;
        this.drawable = drawable;
        this.index = index;
        this.animation = animation;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // A different drawable means the view was given something else, so this chain stops
        // silently.
        if (view.getDrawable() == drawable) {
            // With 3 frames, index 1 moves on to frame 2, while index 2 fails 3 < 3 and ends the
            // animation.
            if (index + 1 < animation.getNumberOfFrames()) {
                FrameAnimations.animateDrawableFrame(animation, view, onComplete, index + 1);
            } else if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
