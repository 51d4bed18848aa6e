/*
 * Writes the first confirmed wheel value into the tvConstellation label; the second value is
 * ignored.
 */
package com.garlara.secret.seek;

import com.garlara.secret.avatar.WheelPickerDialog;

class SeekSearchTextListener implements WheelPickerDialog.OnConfirmListener {
	final SeekSearchActivity searchActivity;

	SeekSearchTextListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onConfirm(String first, String second) {
		searchActivity.tvConstellation.setText(first);
	}
}
