package com.garlara.secret.module.comment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup's see-through background closes the comment input, and the touch goes on
 * to the screen below it, so a tap or scroll there still works.
 */
class TouchForwarder implements View.OnTouchListener {
	final PopupCommentBuilder builder;

	TouchForwarder(PopupCommentBuilder builder) {
		this.builder = builder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			builder.dismissPopup();
		}
		if (builder.context != null) {
			builder.context.dispatchTouchEvent(event);
		}
		return true;
	}
}
