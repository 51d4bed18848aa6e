package com.garlara.secret;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;

/**
 * When the card has turned to its new face, the new user's avatar replaces the placeholder.
 */
class CardFlipEndListener implements Animation.AnimationListener {
	final CardFlipAnimListener flip;

	CardFlipEndListener(CardFlipAnimListener flip) {
		this.flip = flip;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ImageView avatar = (ImageView) flip.layout.findViewById(R.id.iv_avatar);
		ImageUtils.displayImage(flip.activity, flip.user.getAvatar(), avatar);
	}
}
