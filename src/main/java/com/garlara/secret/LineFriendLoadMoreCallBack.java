/*
 * Handles a next-page response for the friend list. The refresh view is completed first, then the
 * parsed friends of an OK reply are appended to the shared list and the adapter is notified. A
 * failed request, or a list that fails isCorrect, leaves the current items as they are, and
 * failure still completes the refresh view.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LineFriend;

import java.util.List;

class LineFriendLoadMoreCallBack extends IlunActivity.UCallBack {
	final LineFriendActivity activity;

	LineFriendLoadMoreCallBack(LineFriendActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.refreshView.onRefreshComplete();
	}
	
	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		activity.refreshView.onRefreshComplete();
		final ApiResponse apiResponse = new ApiResponse(response);
		if(apiResponse.isCodeOk()) {
			final List<LineFriend> list = apiResponse.parseInfoList(LineFriend.class);
			if(activity.isCorrect(list)) {
				CollectionUtils.addAll(activity.friends, list);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
