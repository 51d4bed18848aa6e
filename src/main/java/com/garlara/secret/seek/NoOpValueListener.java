/*
 * Ignores both confirmed wheel values, so confirming a picker that uses this listener changes
 * nothing on the activity.
 */
package com.garlara.secret.seek;

import com.garlara.secret.avatar.WheelPickerDialog;

class NoOpValueListener implements WheelPickerDialog.OnConfirmListener {
	final SeekSearchActivity searchActivity;

	NoOpValueListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onConfirm(String first, String second) {
	}
}
