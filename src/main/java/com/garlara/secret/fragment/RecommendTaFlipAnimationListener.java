/*
 * Second half of a card flip in the recommendation grid. When the first animation ends, it sets
 * the new user's nickname and a placeholder avatar, and shows or hides the status view. It then
 * rotates the card from -90 to 0 degrees about its centre while fading it from 0.4 to full opacity
 * over 400 ms. RecommendTaImageLoadListener loads the real avatar only after that set finishes.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.entity.RecommendTa;
import com.garlara.view.Rotate3d;
import com.garlara.view.SquareLayout;

class RecommendTaFlipAnimationListener implements Animation.AnimationListener {

	RecommendTaFlipAnimationListener(RecommendTaFragment fragment, TextView nameView, RecommendTa recommendTa,
			SquareLayout layout, ImageView avatarView) {
		this.fragment = fragment;
		this.nameView = nameView;
		this.recommendTa = recommendTa;
		this.layout = layout;
		this.avatarView = avatarView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		nameView.setText(recommendTa.getNickname());
		ImageView imageView = (ImageView) layout.findViewById(R.id.iv_avatar);

		imageView.setImageResource(R.drawable.default_image);
		if (recommendTa.getUserStatus() == 0) {
			avatarView.setVisibility(View.GONE);
		} else {
			avatarView.setVisibility(View.VISIBLE);
		}
		AnimationSet set = new AnimationSet(true);
		// The pivot is the layout's centre; for example, a layout 200 by 160 pixels turns about
		// (100, 80).
		float centerX = this.layout.getWidth() / 2.0F;
		float centerY = this.layout.getHeight() / 2.0F;
		Rotate3d flipAnimation = new Rotate3d(-90.0F, 0.0F, centerX, centerY, -90.0F, false);
		flipAnimation.setDuration(400L);
		flipAnimation.setFillAfter(true);
		flipAnimation.setInterpolator(new LinearInterpolator());
		AlphaAnimation alphaAnima = new AlphaAnimation(0.4F, 1.0F);
		alphaAnima.setDuration(400L);
		alphaAnima.setFillAfter(true);
		set.addAnimation(flipAnimation);
		set.addAnimation(alphaAnima);
		set.setAnimationListener(new RecommendTaImageLoadListener(this));
		this.layout.startAnimation(set);
	}

	final RecommendTaFragment fragment;
	final TextView nameView;
	final RecommendTa recommendTa;
	final SquareLayout layout;
	final ImageView avatarView;
}
