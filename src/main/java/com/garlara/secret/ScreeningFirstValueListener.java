/*
 * Shows the wheel picker's first value in constellationText; the second value is ignored and
 * nothing is stored on the activity.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.WheelPickerDialog;

class ScreeningFirstValueListener implements WheelPickerDialog.OnConfirmListener {
	ScreeningFirstValueListener(DatingUserScreeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String first, String second) {
		activity.constellationText.setText(first);
	}

	final DatingUserScreeningActivity activity;
}
