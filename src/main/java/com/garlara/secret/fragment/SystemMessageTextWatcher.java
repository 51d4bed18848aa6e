/*
 * Switches the post button between a picture icon and a send icon as the input empties or fills,
 * keeping replyMode in step. replyMode is 0 for empty input and 1 otherwise, and only
 * afterTextChanged does any work.
 */
package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garlara.secret.R;

class SystemMessageTextWatcher implements TextWatcher {
	final SystemMessageFragment fragment;

	SystemMessageTextWatcher(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// isEmpty treats null and zero-length text alike, so clearing the field returns the button
		// to its picture state.
		if (TextUtils.isEmpty(s)) {
			fragment.replyMode = 0;
			fragment.postButton.setImageResource(R.drawable.ib_picture);
		} else {
			fragment.replyMode = 1;
			fragment.postButton.setImageResource(R.drawable.btn_send_pressed);
		}
	}
}
