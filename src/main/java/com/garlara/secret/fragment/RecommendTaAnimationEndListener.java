/*
 * When an animation ends, dims RecommendTaFragment's spread image to 0.1 alpha and restarts
 * whatever animation the circle image currently holds. Each view is checked for null, and the
 * restart is skipped when the circle has no animation attached.
 */
package com.garlara.secret.fragment;

import android.view.animation.Animation;

class RecommendTaAnimationEndListener implements Animation.AnimationListener {

	RecommendTaAnimationEndListener(RecommendTaFragment fragment) {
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
		if (this.fragment.spreadImage != null) {
			this.fragment.spreadImage.setAlpha(0.1F);
		}
		if ((this.fragment.circleImage != null) && (this.fragment.circleImage.getAnimation() != null)) {
			this.fragment.circleImage.getAnimation().cancel();
			this.fragment.circleImage.startAnimation(this.fragment.circleImage.getAnimation());
		}
	}

	private final RecommendTaFragment fragment;
}
