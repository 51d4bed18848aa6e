/*
 * Touch listener that returns true for every event, so it consumes each touch and the view's own
 * touch handling never runs.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {

	final WebCommonActivity activity;

	TouchConsumeListener(WebCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
