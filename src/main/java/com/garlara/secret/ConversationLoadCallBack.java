/*
 * Handles the first-page load of the conversation list. On an OK response it resets paging to page
 * 1 and takes the total page count from the reply. It then replaces the shared conversations list
 * with the parsed items, refreshes the adapter and shows or hides the empty layout. The
 * pull-to-refresh view is completed on both the success and the failure path.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationLoadCallBack extends IlunActivity.UCallBack {
	final MyConversationsActivity activity;

	ConversationLoadCallBack(MyConversationsActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
		activity.conversationList.onRefreshComplete();
	}
	
	@Override
	public void handleSuccess(String response) {
		activity.conversationList.onRefreshComplete();
		super.handleSuccess(response);
		final ApiResponse apiResponse = new ApiResponse(response);
		
		if(apiResponse.isCodeOk()) {
			activity.pageIndex = 1;
			activity.totalPage = apiResponse.getTotalPages();
			
			// Clearing before addAll makes this a full replace, unlike the refresh callback, which
			// only appends.
			activity.conversations.clear();
			final List<Conversation> list = apiResponse.parseInfoList(Conversation.class);
			activity.conversations.addAll(list);
			activity.adapter.notifyDataSetChanged();
			if(activity.isCorrect(activity.conversations)) {
				activity.emptyLayout.hide();
			} else {
				activity.emptyLayout.show();
			}
		}
	}
}
