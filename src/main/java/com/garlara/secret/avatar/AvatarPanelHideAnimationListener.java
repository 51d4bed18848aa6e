/*
 * Finishes a hide slide of an AvatarPanel: when the animation ends it keeps the panel gone, shifts
 * its layout and detaches the click listeners, so the hidden panel ignores taps.
 */
package com.garlara.secret.avatar;

import android.view.View;
import android.view.animation.Animation;

class AvatarPanelHideAnimationListener implements Animation.AnimationListener {

	final AvatarPanel panel;

	AvatarPanelHideAnimationListener(AvatarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(final Animation animation) {

	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		if (panel.panelView != null) {
			panel.panelView.setVisibility(View.GONE);
			// Only the top edge moves, down by contentHeight; left, right and bottom keep their
			// current values.
			panel.panelView
					.layout(panel.panelView.getLeft(),
							panel.panelView.getTop() + panel.contentHeight,
							panel.panelView.getRight(),
							panel.panelView.getBottom());
			panel.unbindClickListeners();
		}
	}

}
