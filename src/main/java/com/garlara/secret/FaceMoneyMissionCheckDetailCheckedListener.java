/*
 * Mirrors the detail checkbox into the current mission's checked flag and lets checkNum veto a
 * check, then has the handler refresh the send button.
 */
package com.garlara.secret;

import android.widget.CompoundButton;

class FaceMoneyMissionCheckDetailCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	FaceMoneyMissionCheckDetailCheckedListener(
			FaceMoneyMissionCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.currentMission.setIsChecked(1);
			if (!activity.checkNum()) {
				activity.currentMission
						.setIsChecked(0);
				// Unchecking the box fires this listener again through the else branch, which
				// leaves the flag at 0.
				activity.checkBox.setChecked(false);
			}
		} else {
			activity.currentMission
					.setIsChecked(0);
		}
		activity.handler.sendEmptyMessage(0);
	}
	
	final FaceMoneyMissionCheckDetailActivity activity;
}
