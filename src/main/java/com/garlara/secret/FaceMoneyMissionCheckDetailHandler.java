/*
 * Calls updateSendButton for every message, whatever its what value, on the thread whose Looper
 * was current when the handler was built.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class FaceMoneyMissionCheckDetailHandler extends Handler {
	FaceMoneyMissionCheckDetailHandler(FaceMoneyMissionCheckDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.updateSendButton();
	}
	
	final FaceMoneyMissionCheckDetailActivity activity;
}
