package com.garlara.chat;

import android.view.animation.Animation;
import com.garlara.view.AnimListener;

/**
 * Heartbeat of the avatar sphere: when the beat out ends, the beat in starts, for as long as the
 * wheel is running.
 */
class HeartOutAnimListener extends AnimListener {

    final HomeWheelController home;

    HeartOutAnimListener(HomeWheelController home) {
        this.home = home;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (home.running) {
            home.avatarSphere.startAnimation(home.heartInAnim);
        }
    }
}
