package com.garlara.secret;

import android.view.animation.Animation;

/**
 * Once the coin count has grown, it shrinks back with the given reverse scale.
 */
class CoinsAnimationListener implements Animation.AnimationListener {
	final CheckinRecordActivity activity;
	final Animation reverseAnimation;

	CoinsAnimationListener(CheckinRecordActivity activity, Animation reverseAnimation) {
		this.activity = activity;
		this.reverseAnimation = reverseAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.checkinCoinsText.clearAnimation();
		activity.checkinCoinsText.startAnimation(reverseAnimation);
	}
}
