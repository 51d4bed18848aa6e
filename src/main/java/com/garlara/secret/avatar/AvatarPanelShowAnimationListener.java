/*
 * Completes a show slide of an AvatarPanel: the panel becomes visible as the animation starts, and
 * its click listeners are attached only once it ends, so taps during the slide do nothing.
 */
package com.garlara.secret.avatar;

import android.view.View;
import android.view.animation.Animation;

class AvatarPanelShowAnimationListener implements Animation.AnimationListener {

	final AvatarPanel panel;

	AvatarPanelShowAnimationListener(AvatarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		if (panel.panelView != null) {
			panel.panelView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Pairs with the unbind in the hide listener.
		panel.bindClickListeners();
	}
	
}
