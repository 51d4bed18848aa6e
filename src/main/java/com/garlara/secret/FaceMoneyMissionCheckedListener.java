/*
 * Turns a compound button's checked state into bulk selection for FaceMoneyMissionCheckActivity;
 * it fires when setChecked changes the state from code as well as on taps.
 */
package com.garlara.secret;

import android.widget.CompoundButton;

/**
 * Checking calls checkAll. Unchecking calls uncheckAll instead.
 */
class FaceMoneyMissionCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	FaceMoneyMissionCheckedListener(FaceMoneyMissionCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.checkAll();
		} else {
			activity.uncheckAll();
		}
	}
	
	final FaceMoneyMissionCheckActivity activity;
}
