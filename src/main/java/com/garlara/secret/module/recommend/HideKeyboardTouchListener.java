/*
 * Hides the soft keyboard on any touch of the view it is attached to, using the keyword input's
 * window token.
 */
package com.garlara.secret.module.recommend;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 点击空白区域隐藏键盘 */
class HideKeyboardTouchListener implements View.OnTouchListener {

	final SearchGroupActivity activity;

	HideKeyboardTouchListener(SearchGroupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.keywordInput.getWindowToken(), 0);
		// Returning false lets the touch continue to the view.
		return false;
	}

}
