/*
 * Handles the reply to a first-page keyword search for conversations. The keyword is held so the
 * adapter can be marked with it as a search result.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class KeywordSearchCallBack extends IlunActivity.UCallBack {
	final SeekSearchActivity searchActivity;
	final String keyword;
	KeywordSearchCallBack(SeekSearchActivity activity, boolean showDialog,
			String s) {
		activity.super(showDialog);
		searchActivity = activity;
		keyword = s;
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			// Here the refresh indicator is ended only for an ok response; onFailure ends it when
			// the request fails.
			searchActivity.conversationRefreshView.onRefreshComplete();
			// The result replaces the conversation list rather than extending it, since this is a
			// new search.
			searchActivity.conversations.clear();
			searchActivity.conversations
					.addAll(response.parseInfoList(Conversation.class));
			// An accepted page advances pageIndex, opens the right drawer and shows ivFiltrate. A
			// rejected page shows a "查询无结果" toast, though the list has already been replaced.
			if (searchActivity.isCorrect(searchActivity.conversations)) {
				searchActivity.pageIndex++; searchActivity.conversationAdapter.setSearchResult(
						true, keyword);
				searchActivity.conversationAdapter.notifyDataSetChanged();
				// 5 = Gravity.RIGHT
				searchActivity.drawerLayout.openDrawer(5);
				searchActivity.show(searchActivity.ivFiltrate);
				return;
			} else {
				searchActivity.showToast("查询无结果");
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
