package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

/**
 * The first page of a search: replaces the results, keeps the page count for paging and shows
 * the empty layout when nothing was found.
 */
class SearchResultCallback extends IlunActivity.UCallBack {
	final GroupSearchActivity activity;

	SearchResultCallback(GroupSearchActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		handleSuccess((String) o);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		activity.refreshListView.onRefreshComplete();
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			activity.totalPage = response.getTotalPages();
			activity.refreshListView.setIsEmpty(activity.totalPage <= activity.pageIndex);
			activity.conversations.clear();
			activity.conversations.addAll(response.parseInfoList(Conversation.class));
			activity.conversationAdapter.notifyDataSetChanged();
			if (activity.conversations.size() > 0) {
				activity.emptyLayout.hide();
			} else {
				activity.emptyLayout.show();
			}
		}
	}
}
