/*
 * Returns false for every touch, so the event is never consumed and the view handles it as usual.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class DiaryAddTouchListener implements View.OnTouchListener {
	DiaryAddTouchListener(DiaryAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	final DiaryAddActivity activity;
}
