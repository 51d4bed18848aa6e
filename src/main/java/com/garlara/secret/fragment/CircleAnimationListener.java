package com.garlara.secret.fragment;

import android.view.animation.Animation;

/**
 * When the circle has moved into place, the spread ring starts its grow-and-fade animation.
 */
class CircleAnimationListener implements Animation.AnimationListener {

	CircleAnimationListener(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (this.fragment.spreadImage != null && this.fragment.animSet != null) {
			this.fragment.spreadImage.startAnimation(this.fragment.animSet);
		}
	}

	private final RecommendTaFragment fragment;
}
