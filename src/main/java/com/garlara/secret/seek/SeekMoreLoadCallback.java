/*
 * Handles one paged fetch of SeekUser records for SeekConversationMoreActivity and ends the grid's
 * pull-to-refresh state on both success and failure. On success, when isOk accepts the list, it
 * clears the activity's users if refreshType is 1. It then appends the page, advances pageIndex
 * and notifies the adapter.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SeekUser;

import java.util.List;

/**
 * 分页加载回调
 */
class SeekMoreLoadCallback extends IlunActivity.UCallBack {

	private final SeekConversationMoreActivity activity;
	private final int refreshType;

	SeekMoreLoadCallback(SeekConversationMoreActivity activity, boolean isLoading, int refreshType) {
		// A qualified super call is needed because UCallBack is an inner class of IlunActivity and
		// must be bound to an enclosing activity instance.
		activity.super(isLoading);
		this.activity = activity;
		this.refreshType = refreshType;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	};

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.usersGrid.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		activity.usersGrid.onRefreshComplete();
		ApiResponse response = new ApiResponse(result);
		List<SeekUser> users = response.parseInfoList(SeekUser.class);
		if (activity.isOk(users)) {
			// 第一页时先清空
			if (refreshType == 1){
				activity.users.clear();
			}
			// pageIndex advances only when isOk accepts the list, so a rejected response leaves
			// the next pull-up asking for the same page.
			activity.pageIndex++;
			activity.users.addAll(users);
			activity.adapter.notifyDataSetChanged();

		}
	}

};
