/*
 * Handles the gold share reply started by ClaimRewardClickListener and moves the activity's
 * exitStage forward. Success returns the listener's intent as RESULT_OK and finishes; code 6014
 * opens a coin shortage dialog whose dismissal ends the round; other codes show the server
 * message.
 */
package com.garlara.module.game.Guess;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.util.HttpCallback;

class GoldShareCallback extends HttpCallback {
	final ClaimRewardClickListener parent;

	GoldShareCallback(ClaimRewardClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object content) {
		handleResponse((String) content);
	}

	@Override
	public void handleResponse(String content) {
		ApiResponse response = new ApiResponse(content);
		if (response.isCodeOk()) {
            parent.activity.setResult(Activity.RESULT_OK, parent.intent);
            parent.activity.exitStage = 3;
            parent.activity.finish();
		} else if (response.isCode6014()) {
			// coinsGap is read from the response info, with 75 used when it cannot be read.
			int coinsGap = response.getInt("coinsGap",
					response.getInfo(), 75);
            FaceCoinExecutor coinExecutor = new FaceCoinExecutor(parent.activity.hostActivity);
			coinExecutor.showCoinShortageDialog(true, coinsGap)
					.setOnDismissListener(new ReloadOnDismissListener(this));
            parent.activity.exitStage = 3;
		} else {
            parent.activity.showToast(response.getCodeMsg());
		}
	}

	@Override
	public void onComplete() {
		super.onComplete();
		// stage 2: exit was requested while the request was running
		if (parent.activity.exitStage == 2) {
            parent.activity.exitStage = 3;
            parent.activity.eventHandler.endRound(0);
		} else if (parent.activity.exitStage != 3){
            parent.activity.exitStage = 0;
		}
	}
}
