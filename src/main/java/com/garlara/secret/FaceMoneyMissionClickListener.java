/*
 * Any click on the view this listens to dismisses FaceMoneyMissionActivity's explanation through
 * dismissExplain.
 */
package com.garlara.secret;

import android.view.View;

class FaceMoneyMissionClickListener implements View.OnClickListener {
	FaceMoneyMissionClickListener(FaceMoneyMissionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissExplain();
	}

	final FaceMoneyMissionActivity activity;
}
