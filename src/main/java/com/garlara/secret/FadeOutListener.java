/*
 * Hides the faded view and detaches the image view from the activity's root layout once the
 * fade-out ends; start and repeat events are ignored.
 */
package com.garlara.secret;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Fade-out animation listener for cover transitions
 */
class FadeOutListener implements Animation.AnimationListener {
    final NewUserSelectActivity2 activity;
    final View view;
    final ImageView imageView;

    FadeOutListener(NewUserSelectActivity2 ctx, View v, ImageView iv) {
        this.activity = ctx;
        this.view = v;
        this.imageView = iv;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both steps wait for the end event, so the view stays visible for the whole fade.
        view.setVisibility(View.GONE);
        activity.rootLayout.removeView(imageView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
