/*
 * Posted task that gets the InputMethodManager and asks it to show the soft keyboard for the name
 * field that FocusEditTextListener has just focused.
 */
package com.garlara.secret;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

	final FocusEditTextListener listener;

	ShowKeyboardRunnable(FocusEditTextListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) listener.wrapper.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(listener.wrapper.activity.nameEdit, 0);
	}

}
