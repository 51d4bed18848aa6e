package com.garlara.view;

import android.view.animation.Animation;

/**
 * Animation listener with empty hooks, so a subclass overrides only the ones it needs.
 */
public class AnimListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
