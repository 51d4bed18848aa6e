/*
 * When one animation ends, moves the check-in activity's coins view to a new position and starts
 * the stored animation set on it, chaining the two animations. Start and repeat events are
 * ignored.
 */
package com.garlara.secret;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.UserSession;

class AvatarAnimationListener implements Animation.AnimationListener {
    final CheckinRecordActivity activity;
    final AnimationSet animationSet;

    AvatarAnimationListener(CheckinRecordActivity activity, AnimationSet animationSet) {
        this.activity = activity;
        this.animationSet = animationSet;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The cast assumes the view sits in a RelativeLayout; any other layout params type would
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.facesCoinsView.getLayoutParams();
        layoutParams.topMargin = ImageUtils.dpToPx(activity.context, 62.0F);
        // Right margin is half of UserSession.displayWidth minus 45dp, so it can come out negative.
        layoutParams.rightMargin = UserSession.displayWidth / 2 - ImageUtils.dpToPx(activity.context, 45.0F);
        activity.facesCoinsView.setLayoutParams(layoutParams);
        // Clearing first detaches the finished animation so it no longer drives the view before
        // the new set is attached and started at once.
        activity.facesCoinsView.clearAnimation();
        activity.facesCoinsView.setAnimation(animationSet);
        animationSet.startNow();
    }
}
