/*
 * Pairs with AvatarPicker's show animation. The panel becomes visible as the slide starts, and
 * item clicks are registered only when it ends, so taps during the slide do nothing.
 */
package com.garlara.secret.avatar;

import android.view.View;
import android.view.animation.Animation;

/**
 * 当显示导航面板时的动画事件监听者。
 */
class ShowAnimationListener implements Animation.AnimationListener {

    final AvatarPicker owner;

    ShowAnimationListener(AvatarPicker ap) {
        this.owner = ap;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
    
    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.panel != null) {
            owner.panel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.registerClicks();
    }

}
