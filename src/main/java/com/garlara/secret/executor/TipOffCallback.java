/*
 * Handles the reply to SpaceExcutor.tipOffSpace. An OK code shows the toast 已提交 through the owning
 * executor, and any other code shows nothing; there is no result callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class TipOffCallback extends BaseExcutor.UCallBack {

	final SpaceExcutor owner;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			this.owner.showToast("已提交");
		}
	}

	TipOffCallback(SpaceExcutor spaceexcutor, boolean flag) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
	}
}
