package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the packet's postscript holds.
 */
class PostscriptTextWatcher implements TextWatcher {
	final FaceMoneyPacketActivity activity;

	PostscriptTextWatcher(FaceMoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.postscriptCountView.setText(String.valueOf(s.length()));
	}
}
