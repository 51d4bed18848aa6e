/*
 * Handles the first page of a user search whose results are visit profile logs. An accepted page
 * replaces visitLogs, records totalPage, advances pageIndex, shows ivFiltrate, opens the left
 * drawer and scrolls the list to the top. Otherwise a "无搜索内容" toast is shown.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VisitProfileLog;

class SearchVisitLogCallBack extends IlunActivity.UCallBack {
	final SeekSearchActivity searchActivity;

	SearchVisitLogCallBack(SeekSearchActivity activity, boolean showDialog) {
		activity.super(showDialog);
		searchActivity = activity;
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			if (searchActivity.isCorrect(response.parseInfoList(VisitProfileLog.class))) {
				searchActivity.pageIndex++;
				searchActivity.totalPage = response.getTotalPages();
				searchActivity.visitLogs.clear();
				searchActivity.visitLogs.addAll(response
						.parseInfoList(VisitProfileLog.class));
				searchActivity.show(searchActivity.ivFiltrate);
				searchActivity.userResultAdapter.notifyDataSetChanged();
				// 3 = Gravity.LEFT
				searchActivity.drawerLayout.openDrawer(3);
				// Posting runs the scroll on a later pass of the view's message queue, after the
				// data change above has been handled.
				searchActivity.userListView.post(new ScrollToTopRunnable(this));
			} else
				searchActivity.showToast("无搜索内容");
			// hasMore follows the response's nextPage even when the page was rejected, but it is
			// not touched when the code is not ok.
			searchActivity.hasMore = response.nextPage;
		} else
			searchActivity.showToast("无搜索内容");
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String) obj);
	}
}
