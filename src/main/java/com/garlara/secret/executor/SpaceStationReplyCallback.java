package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpData;

/**
 * Hands an OK space-station reply to a TCallBack as HttpData; other codes end here.
 */
class SpaceStationReplyCallback implements BaseExcutor.ResultCallback<ApiResponse> {
	final BaseExcutor.TCallBack<HttpData> callBack;

	SpaceStationReplyCallback(BaseExcutor.TCallBack<HttpData> callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (callBack != null && response != null && response.isCodeOk()) {
			callBack.onAction(new HttpData(response.getRawJson()));
		}
	}
}
