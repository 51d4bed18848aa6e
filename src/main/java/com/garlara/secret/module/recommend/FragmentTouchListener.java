/*
 * Tracks horizontal finger movement on the fragment's view, storing the last x and the signed
 * change between moves for the page listener to read.
 */
package com.garlara.secret.module.recommend;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {

	final RecommendUserItemFragment fragment;
	
	FragmentTouchListener(RecommendUserItemFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		fragment.log("onTouchEvent " + event.getActionMasked() + ", " + event.getX());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			fragment.lastX = event.getX();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float x = event.getX();
			fragment.deltaX = (int) (x - fragment.lastX);
			fragment.lastX = x;
			break;
		}
		default:
			break;
		}
		// Returning false leaves the event to the view's own handling, so paging still works.
		return false;
	}

}
