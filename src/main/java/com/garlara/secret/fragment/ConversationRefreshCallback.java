/*
 * Handles a pull-down refresh of the recommended-conversation screen. On an ok reply, the main
 * list is replaced only when rows arrived; otherwise the previous content stays. The school list
 * is rebuilt and its header shown or hidden to match. Paging counters are left unchanged, and
 * success and failure both stop the refresh indicator.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationRefreshCallback extends IlunFragment.UCallBack {

	ConversationRefreshCallback(RecommendConversationFragment fragment, boolean isRequestFromUser) {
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
			List<Conversation> data = api.parseInfoList(Conversation.class);
			List<Conversation> schoolData = api.parseInfo3List(Conversation.class);
			if (this.fragment.isNotEmptyList(data)) {
				// The first visible row index is read before the data changes and restored after
				// notifyDataSetChanged, so the list keeps showing the same position rather than
				// resetting.
				int position = this.fragment.listView.getFirstVisiblePosition();
				this.fragment.conversations.clear();
				CollectionUtils.addAll(this.fragment.conversations, data);
				this.fragment.conversationAdapter.notifyDataSetChanged();
				this.fragment.listView.setSelection(position);
			}
			this.fragment.schoolConversations.clear();
			if (this.fragment.isNotEmptyList(schoolData)) {
				this.fragment.schoolConversations.addAll(schoolData);
				this.fragment.makeVisible(this.fragment.schoolHeader);
			} else {
				this.fragment.makeGone(this.fragment.schoolHeader);
			}
			this.fragment.schoolAdapter.notifyDataSetChanged();
		}
	}

	private final RecommendConversationFragment fragment;
}
