/*
 * Returns false for every touch, so no event is consumed here and the view's normal handling goes
 * on.
 */
package com.garlara.secret.fragment;

import android.view.MotionEvent;
import android.view.View;

class SystemMessageTouchListener implements View.OnTouchListener {
	final SystemMessageFragment fragment;

	SystemMessageTouchListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
