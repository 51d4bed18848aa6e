/*
 * After each up animation, bounces again while the wheel runs and tipCount is below 4. At exactly
 * 4 it sends a what-0 message that hides the tips after 3000 ms; a stopped wheel below 4 simply
 * ends the loop.
 */
package com.garlara.chat;

import android.view.animation.Animation;

import com.garlara.view.AnimListener;

class TipsUpAnimListener extends AnimListener {

    final HomeWheelController home;

    TipsUpAnimListener(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (home.running && home.tipCount < 4) {
            home.tipCount++;
            home.wheelTips.startAnimation(home.tipsDownAnim);
       } else if (home.tipCount == 4) {
            home.tipHandler.sendEmptyMessageDelayed(0, 3000);
       }
   
    }

}
