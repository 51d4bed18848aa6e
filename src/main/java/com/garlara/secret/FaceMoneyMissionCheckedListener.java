package com.garlara.secret;

import android.widget.CompoundButton;

/**
 * Checking registers the screen receiver. Unchecking calls isScreenOff instead.
 */
class FaceMoneyMissionCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	FaceMoneyMissionCheckedListener(FaceMoneyMissionCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.registerScreenReceiver();
		} else {
			activity.isScreenOff();
		}
	}
	
	final FaceMoneyMissionCheckActivity activity;
}
