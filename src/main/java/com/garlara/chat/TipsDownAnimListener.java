/*
 * Closes the tip bounce loop: when the down animation ends, the tips view starts the up animation
 * again, and its listener decides whether to continue.
 */
package com.garlara.chat;

import android.view.animation.Animation;

import com.garlara.view.AnimListener;

class TipsDownAnimListener extends AnimListener {

    final HomeWheelController home;

    TipsDownAnimListener(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        home.wheelTips.startAnimation(home.tipsUpAnim);
   
    }

}
