/*
 * Reports a vote request in the chat activity: the untyped onSuccess casts the body to String, and
 * handleVoteResult toasts success or, for code 3114, the server message.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class VoteCallBack extends AjaxCallBack {
	final ChatAdapter chatContext;

	VoteCallBack(ChatAdapter chatContext) {
		this.chatContext = chatContext;
	}

	@Override
	public void onSuccess(Object t) {
		handleVoteResult((String) t);
	}

	public void handleVoteResult(String result) {
		super.onSuccess(result);
		ApiResponse res = new ApiResponse(result);
		if (res.isCodeOk()) {
			chatContext.chatActivity.showToast("投票成功");
		} else if (res.getCode() == 3114) {
			chatContext.chatActivity.showToast(res.getCodeMsg());
		}
	}
}
