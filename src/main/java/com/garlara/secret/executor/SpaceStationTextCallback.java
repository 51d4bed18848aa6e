package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

/**
 * Hands the raw reply of an OK space-station request to a TCallBack; other codes end here.
 */
class SpaceStationTextCallback implements BaseExcutor.ResultCallback<String> {
	final BaseExcutor.TCallBack<String> callBack;

	SpaceStationTextCallback(BaseExcutor.TCallBack<String> callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onResult(String content) {
		if (callBack != null && new ApiResponse(content).isCodeOk()) {
			callBack.onAction(content);
		}
	}
}
