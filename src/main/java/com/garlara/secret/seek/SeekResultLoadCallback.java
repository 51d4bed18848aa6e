/*
 * Handles the search result fetch for SeekResultActivity and ends the grid's refresh state on both
 * success and failure. When the response code is ok, it replaces the whole user list, resets
 * pageIndex to 1 and records the total page count. It then shows either the empty text or the
 * grid, depending on whether any users arrived.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SeekUser;

class SeekResultLoadCallback extends IlunActivity.UCallBack {
	final SeekResultActivity activity;

	SeekResultLoadCallback(SeekResultActivity activity, boolean isLoading) {
		// A qualified super call binds the inner UCallBack to this activity instance.
		activity.super(isLoading);
		this.activity = activity;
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
		if (response.isCodeOk()) {
			activity.users.clear();
			// A result set always replaces the list, so the page counter goes back to 1 instead of
			// advancing.
			activity.pageIndex = 1;
			activity.totalPage = response.getTotalPages();
			activity.users.addAll(response.parseInfoList(SeekUser.class));
			activity.adapter.notifyDataSetChanged();
			// maybe empty
			if (activity.users.size() == 0) {
				// Zero users shows the empty text and hides the grid; one or more shows the grid
				// and hides the text.
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.usersGrid.setVisibility(View.GONE);
			} else {
				activity.emptyText.setVisibility(View.GONE);
				activity.usersGrid.setVisibility(View.VISIBLE);
			}
		}
	}
}
