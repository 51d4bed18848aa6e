/*
 * Click handler that only dismisses the activity's forward popup window.
 */
package com.garlara.secret;

import android.view.View;

class ForwardCancelListener implements View.OnClickListener {
	final ForwardActivity activity;

	ForwardCancelListener(ForwardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
