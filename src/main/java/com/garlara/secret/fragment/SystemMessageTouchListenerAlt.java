/*
 * Touch listener that consumes nothing: each event returns false and passes on to the view's own
 * handling.
 */
package com.garlara.secret.fragment;

import android.view.MotionEvent;
import android.view.View;

class SystemMessageTouchListenerAlt implements View.OnTouchListener {
	final SystemMessageFragment fragment;

	SystemMessageTouchListenerAlt(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
