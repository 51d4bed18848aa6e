package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the falling hydrangea has finished, its icon leaves the screen and another throw may be
 * animated.
 */
class XiuQiuAnimationListener implements Animation.AnimationListener {
    final ChatFragment fragment;
    final ImageView view;

    XiuQiuAnimationListener(ChatFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // Removed on the next loop pass: a view cannot leave its parent while it is still
        // drawing its animation.
        fragment.mainLayout.post(new RemoveViewRunnable(this));
    }
}
