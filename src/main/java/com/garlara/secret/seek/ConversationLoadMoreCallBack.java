/*
 * Handles the reply to a request for another page of conversations in the search activity. On
 * success it queues message 0 on the activity's handler, which ends the conversation
 * pull-to-refresh one second later. It then appends the parsed conversations and advances
 * pageIndex when isCorrect accepts the page. On failure it ends the refresh at once.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class ConversationLoadMoreCallBack extends IlunActivity.UCallBack {
	final SeekSearchActivity searchActivity;
	ConversationLoadMoreCallBack(SeekSearchActivity activity, boolean showDialog) {
		activity.super(showDialog);
		searchActivity = activity;
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		searchActivity.handler.sendEmptyMessageDelayed(0, 1000L);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			searchActivity.conversations.addAll(response.parseInfoList(Conversation.class));
			// The rows are appended before this check, so for a page isCorrect rejects, pageIndex
			// stays put, the adapter is not notified and a "无更多数据" toast is shown.
			if (searchActivity.isCorrect(response.parseInfoList(Conversation.class))) {
				searchActivity.pageIndex++;
				searchActivity.conversationAdapter.notifyDataSetChanged();
			} else {
				searchActivity.showToast("无更多数据");
				return;
			}
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		searchActivity.conversationRefreshView.onRefreshComplete();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String) obj);
	}
}
