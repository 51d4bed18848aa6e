/*
 * Animation listener that sets the given view to GONE when the animation ends, so the view no
 * longer takes layout space. Start and repeat events are ignored.
 */
package com.garlara.secret;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {

	final RegisterInfoZeroActivity.CameraPreview holder;

	final View view;

	HideViewAnimationListener(
			RegisterInfoZeroActivity.CameraPreview holder, View view) {
		this.holder = holder;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
