/*
 * Shows the first value passed to onConfirm in sexText; the second value is ignored and no
 * activity field changes.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.WheelPickerDialog;

class ScreeningSecondValueListener implements WheelPickerDialog.OnConfirmListener {
	ScreeningSecondValueListener(DatingUserScreeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String first, String second) {
		activity.sexText.setText(first);
	}

	final DatingUserScreeningActivity activity;
}
