/*
 * Delivers a group recommendation page to the activity and reloads the same page after a re-login;
 * the list's refresh indicator is stopped when the request completes.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

/** 推荐回调 */
class GroupRecommendHandler extends HttpHandler {

	final SchGroupRecommendActivity activity;

	final int pageNo;

	GroupRecommendHandler(SchGroupRecommendActivity activity, int pageNo) {
		this.activity = activity;
		this.pageNo = pageNo;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String json) {
		super.onSuccessResult(response, json);
		// Drops replies for pages other than the first or the activity's current page.
		if (pageNo == 1 || pageNo == activity.pageIndex) {
			activity.handleResult(response, pageNo);
		}
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		// 重新加载数据
		activity.loadPage(pageNo);
	}

	@Override
	public void onComplete() {
		super.onComplete();
		activity.listView.onRefreshComplete();
	}

}
