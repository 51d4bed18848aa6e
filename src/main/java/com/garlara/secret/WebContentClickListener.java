/*
 * Click listener that starts sharing through WebContentActivity.shareActivity for whichever view
 * it is attached to.
 */
package com.garlara.secret;

import android.view.View;

class WebContentClickListener implements View.OnClickListener {

	final WebContentActivity activity;

	WebContentClickListener(WebContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareActivity();
	}

}
