/*
 * Appends the next page of conversations to RecommendConversationFragment after a load-more
 * request. When the page comes back empty, it loads the categories instead. Success and failure
 * both end the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationLoadMoreCallback extends IlunFragment.UCallBack {

	ConversationLoadMoreCallback(RecommendConversationFragment fragment, boolean isRequestFromUser) {
		fragment.super(isRequestFromUser);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String errorMsg) {
		super.onFailure(error, statusCode, errorMsg);
		this.fragment.refreshListView.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String content) {
		this.fragment.refreshListView.onRefreshComplete();
		super.handleSuccess(content);
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			// startPage advances on every ok reply, even one with no rows.
			this.fragment.startPage++;
			List<Conversation> data = api.parseInfoList(Conversation.class);
			if (this.fragment.isNotEmptyList(data)) {
				this.fragment.conversations.addAll(api.parseInfoList(Conversation.class));
				this.fragment.conversationAdapter.notifyDataSetChanged();
			} else {
				// An empty page is treated as the end of the conversation list, and the category
				// list is requested in its place.
				this.fragment.loadCategories();
			}
		}
	}

	private final RecommendConversationFragment fragment;
}
