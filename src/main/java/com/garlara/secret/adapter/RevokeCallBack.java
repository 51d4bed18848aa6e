/*
 * Reports a revoke request in the chat activity: the untyped onSuccess casts the body to String,
 * and handleRevokeResult toasts a revoked message on success or the server message for code 3113.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class RevokeCallBack extends AjaxCallBack {
	final RevokeClickListener revokeClickListener;

	RevokeCallBack(RevokeClickListener revokeClickListener) {
		this.revokeClickListener = revokeClickListener;
	}

	@Override
	public void onSuccess(Object t) {
		handleRevokeResult((String) t);
	}

	public void handleRevokeResult(String result) {
		super.onSuccess(result);
		ApiResponse res = new ApiResponse(result);

		if (res.isCodeOk()) {
			revokeClickListener.chatContext.chatActivity.showToast("已撤销");
		} else if (res.getCode() == 3113) {
			revokeClickListener.chatContext.chatActivity.showToast(res.getCodeMsg());
		}
	}
}
