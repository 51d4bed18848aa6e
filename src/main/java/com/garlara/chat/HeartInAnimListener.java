package com.garlara.chat;

import android.view.animation.Animation;
import com.garlara.view.AnimListener;

/**
 * Heartbeat of the avatar sphere: when the beat in ends, the beat out starts, for as long as the
 * wheel is running.
 */
class HeartInAnimListener extends AnimListener {

    final HomeWheelController home;

    HeartInAnimListener(HomeWheelController home) {
        this.home = home;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (home.running) {
            home.avatarSphere.startAnimation(home.heartOutAnim);
        }
    }
}
