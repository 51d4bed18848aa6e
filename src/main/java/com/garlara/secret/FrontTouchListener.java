/*
 * On any touch it closes the comment box and returns false, so the event still goes on to the
 * view's normal handling.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class FrontTouchListener implements View.OnTouchListener {
	final FrontActivity activity;

	FrontTouchListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissCommentBox();
		return false;
	}
}
