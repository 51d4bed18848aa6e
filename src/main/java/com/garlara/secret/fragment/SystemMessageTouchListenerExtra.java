/*
 * Every touch returns false, leaving the event unconsumed so the view and its parents still handle
 * it.
 */
package com.garlara.secret.fragment;

import android.view.MotionEvent;
import android.view.View;

class SystemMessageTouchListenerExtra implements View.OnTouchListener {
	final SystemMessageFragment fragment;

	SystemMessageTouchListenerExtra(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
