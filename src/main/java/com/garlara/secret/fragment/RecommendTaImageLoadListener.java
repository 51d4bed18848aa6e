/*
 * Last step of the card flip: when the rotate-and-fade set ends, it loads the recommended user's
 * head image URL into the card's avatar view through ImageUtils, replacing the placeholder. The
 * card, user and host activity all come from the flip listener.
 */
package com.garlara.secret.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

class RecommendTaImageLoadListener implements Animation.AnimationListener {

	RecommendTaImageLoadListener(RecommendTaFlipAnimationListener flipListener) {
		this.flipListener = flipListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ImageView imageView = (ImageView) flipListener.layout.findViewById(R.id.iv_avatar);
		ImageUtils.displayImage(flipListener.fragment.hostActivity, flipListener.recommendTa.getHeadImgUrl(), imageView);
	}

	private final RecommendTaFlipAnimationListener flipListener;

}
