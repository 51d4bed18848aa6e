package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the falling hydrangea has finished, its icon leaves the screen and another throw may be
 * animated.
 */
class XiuQiuAnimationListener implements Animation.AnimationListener {
    final ChatFragment fragment;
    final ImageView icon;

    XiuQiuAnimationListener(ChatFragment fragment, ImageView icon) {
        this.fragment = fragment;
        this.icon = icon;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        icon.clearAnimation();
        fragment.mainLayout.removeView(icon);
        fragment.isMuted = false;
    }
}
