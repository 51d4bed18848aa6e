/*
 * Puts the picked text into the presenter's constellation field when the wheel picker is
 * confirmed; the code argument is ignored.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.avatar.WheelPickerDialog;

class ConstellationPickListener implements WheelPickerDialog.OnConfirmListener {

	final SeekSearchPresenter owner;
	ConstellationPickListener(SeekSearchPresenter presenter) {
		owner = presenter;
	}
	@Override
	public void onConfirm(String text, String code) {
		owner.constellationText.setText(text);
	}

}
