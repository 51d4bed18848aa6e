package com.garlara.secret.util;

import com.garlara.secret.api.ApiResponse;

/**
 * 接口回调：应答到达后先做收尾（extraProcess，如关闭进度框），成功时再继续（onFinished）
 */
public class ApiProcessCallback extends HttpCallback {

	@Override
	public void onSuccessResult(ApiResponse apiResponse, String response) {
		super.onSuccessResult(apiResponse, response);
		extraProcess();
		onFinished();
	}

	@Override
	public void onServerError(ApiResponse apiResponse, String response) {
		super.onServerError(apiResponse, response);
		extraProcess();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		extraProcess();
	}

	protected void extraProcess() {
	}

	protected void onFinished() {
	}
}
