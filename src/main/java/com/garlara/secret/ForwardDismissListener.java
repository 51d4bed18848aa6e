/*
 * Whenever the forward popup closes, this hides the activity's mask view with GONE, so it no
 * longer takes layout space.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.PopupWindow;

class ForwardDismissListener implements PopupWindow.OnDismissListener {
	final ForwardActivity activity;

	ForwardDismissListener(ForwardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.maskView.setVisibility(View.GONE);
	}
}
