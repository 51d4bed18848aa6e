/*
 * Appends a further page of visit profile logs to the user result list.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VisitProfileLog;

import java.util.List;

class VisitProfileCallBack extends IlunActivity.UCallBack {
	final SeekSearchActivity searchActivity;

	VisitProfileCallBack(SeekSearchActivity activity, boolean showDialog) {
		activity.super(showDialog);
		searchActivity = activity;
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			// Message 1 ends the user list pull-to-refresh one second later, and it is queued only
			// for an ok response.
			searchActivity.handler.sendEmptyMessageDelayed(1, 1000L);
			List<VisitProfileLog> list = response.parseInfoList(VisitProfileLog.class);
			// An accepted page advances pageIndex, updates totalPage and appends to visitLogs
			// rather than replacing them, unlike the first-page search. A rejected page shows
			// "无更多数据".
			if (searchActivity.isCorrect(list)) {
				searchActivity.pageIndex++; searchActivity.totalPage = response.getTotalPages();
				searchActivity.visitLogs.addAll(list); searchActivity.userResultAdapter
						.notifyDataSetChanged();
			} else
				searchActivity.showToast("无更多数据");
			// hasMore is taken from the response whether or not the list was accepted.
			searchActivity.hasMore = response.nextPage;
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		// On failure only the base handling runs; the refresh indicator is not ended here.
		super.onFailure(throwable, i, s);
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String) obj);
	}
}
