/*
 * Appends the next page of joined conversations in UserJoinedConversationsActivity. Success and
 * failure both end the pull-to-refresh; a successful reply advances the page index and adds the
 * parsed conversations to the end of the list.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class ConversationListLoadMoreCallback extends IlunActivity.UCallBack {
	final UserJoinedConversationsActivity activity;

	ConversationListLoadMoreCallback(UserJoinedConversationsActivity activity, boolean isNeedRelogin) {
		activity.super(isNeedRelogin);
		this.activity =activity;
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String)result);
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String content) {
		super.onFailure(error, statusCode, content);
		activity.refreshView.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		// Refresh ends before parsing, so it also ends when the code is not OK.
		activity.refreshView.onRefreshComplete();
		ApiResponse apiResponse = new ApiResponse(result);
		if (apiResponse.isCodeOk()) {
			((UserJoinedConversationsActivity)activity).pageIndex++;		
			activity.conversations.addAll(apiResponse.parseInfoList(Conversation.class));
			activity.adapter.notifyDataSetChanged();
		} 
	}
}
