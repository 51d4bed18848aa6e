/*
 * Handles a full reload of the friend list. When an OK reply's parsed list passes isCorrect, the
 * shared list is cleared, refilled and the adapter notified. The check comes before the clear, so
 * a reply that fails it keeps the old items on screen instead of blanking the list. The refresh
 * view is completed on both the success and the failure path.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LineFriend;

import java.util.List;

class LineFriendRefreshCallBack extends IlunActivity.UCallBack {
	final LineFriendActivity activity;

	LineFriendRefreshCallBack(LineFriendActivity activity, boolean showDialog) {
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
				activity.friends.clear();
				CollectionUtils.addAll(activity.friends, list);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
