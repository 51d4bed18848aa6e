/*
 * Turns a server reply string into the chat-request list of ApplyChatRequestActivity. An ok reply
 * is parsed into ApplyChatRequest items, which replace the activity's requests before the adapter
 * refreshes and the empty layout hides. A list that fails isCorrect shows the empty layout
 * instead. A non-ok code leaves everything unchanged.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ApplyChatRequest;

import java.util.List;

class ApplyRequestsCallback extends
		IlunActivity.UCallBack {

	final ApplyChatRequestActivity activity;

	ApplyRequestsCallback(ApplyChatRequestActivity activity, boolean isFragment) {
		activity.super(isFragment);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		// The payload arrives as Object and is cast to String, so a non-String payload throws
		// ClassCastException.
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String t) {
		super.handleSuccess(t);
		ApiResponse r = new ApiResponse(t);
		if (r.isCodeOk()) {
			List<ApplyChatRequest> list = r
					.parseInfoList(ApplyChatRequest.class);
			if (activity.isCorrect(list)) {
				// Clearing first makes this a replacement, unlike ApplyRequestsRefreshCallback,
				// which appends.
				activity.requests.clear();
				CollectionUtils.addAll(activity.requests, list);
				activity.adapter.notifyDataSetChanged();
				activity.emptyLayout.hide();
			} else {
				activity.emptyLayout.show();
			}
		}
	}

}
