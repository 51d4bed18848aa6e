package com.garlara.secret.fragment;

import android.view.animation.Animation;

import com.garlara.framework.util.ImageUtils;

/**
 * Shows the image as soon as the animation starts rather than when it ends.
 */
class RecommendTaAnimationListener implements Animation.AnimationListener {
	final RecommendTaFragment.FlipRunnable holder;

	RecommendTaAnimationListener(RecommendTaFragment.FlipRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The image comes from the tag (the card's image url) held by the runnable, not from the
		// animation.
		ImageUtils.displayImage(holder.owner.hostActivity,
				holder.tag, holder.imageView);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}
}
