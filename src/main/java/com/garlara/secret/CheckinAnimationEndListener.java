package com.garlara.secret;

import android.view.animation.Animation;

/**
 * Listens for a check-in animation and calls activity.playCoinsAnimation() once it ends; start and repeat
 * are ignored.
 */
class CheckinAnimationEndListener implements Animation.AnimationListener {
    final CheckinRecordActivity activity;

    CheckinAnimationEndListener(CheckinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.playCoinsAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
