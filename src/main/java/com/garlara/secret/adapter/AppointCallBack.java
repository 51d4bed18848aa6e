/*
 * Reports the result of an appoint request as a toast in the chat activity: the untyped onSuccess
 * casts the body to String and hands it to handleAppointResult, which parses it into an
 * ApiResponse.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class AppointCallBack extends AjaxCallBack {
	final ChatAdapter chatContext;

	AppointCallBack(ChatAdapter chatContext) {
		this.chatContext = chatContext;
	}

	@Override
	public void onSuccess(Object t) {
		handleAppointResult((String) t);
	}

	public void handleAppointResult(String result) {
		super.onSuccess(result);
		ApiResponse res = new ApiResponse(result);
		if (res.isCodeOk()) {
			chatContext.chatActivity.showToast("任命成功");
		} else if (res.getCode() == 3113) {
			chatContext.chatActivity.showToast(res.getCodeMsg());
		} else {
			chatContext.chatActivity.showToast(res.getCodeMsg());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
