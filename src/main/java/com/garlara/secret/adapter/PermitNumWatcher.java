/*
 * A TextWatcher on a speak-request row's permit-count input that enables the confirm button only
 * while the input holds text.
 */
package com.garlara.secret.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class PermitNumWatcher implements TextWatcher {
	final SpeakRequestAdapter owner;
	final SpeakRequestAdapter.SpeakRequestViewHolder holder;
	
	PermitNumWatcher(SpeakRequestAdapter owner, SpeakRequestAdapter.SpeakRequestViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String permitNum = s.toString();
		// Any non-empty text enables the button: typing 3 enables it, and deleting back to empty
		// disables it. The text is not checked here for being a number.
		if (permitNum != null && permitNum.length()>0) {
			holder.ensureButton.setEnabled(true);
		} else
			holder.ensureButton.setEnabled(false);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
