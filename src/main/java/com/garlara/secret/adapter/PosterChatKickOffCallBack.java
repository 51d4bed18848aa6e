package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Answer to the host putting a member out of the group. PosterChatAdapter already showed the success
 * toast when it sent the request, so only a refusal is shown here.
 */
class PosterChatKickOffCallBack extends AjaxCallBack {
	final PosterChatAdapter adapter;

	PosterChatKickOffCallBack(PosterChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		ApiResponse res = new ApiResponse((String) t);
		if (!res.isCodeOk()) {
			res.showErrorMessage(adapter.activity);
		}
	}
}
