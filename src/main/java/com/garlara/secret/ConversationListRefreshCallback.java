/*
 * Reloads the joined conversations list. Success and failure both end the refresh. On success it
 * records the total page count and either replaces the list contents and hides the empty layout,
 * or shows the empty layout when isCorrect rejects the parsed list.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationListRefreshCallback extends IlunActivity.UCallBack {
	final UserJoinedConversationsActivity activity;

	ConversationListRefreshCallback(UserJoinedConversationsActivity activity,boolean isNeedRelogin) {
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
		activity.refreshView.onRefreshComplete();
		super.handleSuccess(result);
		ApiResponse apiResponse = new ApiResponse (result);
		if (apiResponse.isCodeOk()) {
			((UserJoinedConversationsActivity)activity).totalPage = apiResponse.getTotalPages();
			List<Conversation> conversationList = apiResponse.parseInfoList(Conversation.class);
			if (activity.isCorrect(conversationList)) {	
				activity.emptyLayout.hide();
				// Clearing before adding replaces the rows rather than appending them, unlike the
				// load-more path.
				activity.conversations.clear();
				CollectionUtils.addAll(activity.conversations,conversationList);
				activity.adapter.notifyDataSetChanged();
			} else {
				// On a rejected list the old entries stay in conversations; only the empty layout
				// is shown.
				activity.emptyLayout.show();
			}
		}
	}
}
