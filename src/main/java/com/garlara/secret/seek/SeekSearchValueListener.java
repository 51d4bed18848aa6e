/*
 * Writes the first confirmed wheel value into the tvOrientation label; the second value is
 * ignored.
 */
package com.garlara.secret.seek;

import com.garlara.secret.avatar.WheelPickerDialog;

class SeekSearchValueListener implements WheelPickerDialog.OnConfirmListener {
	final SeekSearchActivity searchActivity;

	SeekSearchValueListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onConfirm(String first, String second) {
		searchActivity.tvOrientation.setText(first);
	}
}
