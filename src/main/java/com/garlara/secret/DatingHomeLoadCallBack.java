/*
 * Receives one page of dating users for DatingHomeActivity and stops the grid's pull-to-refresh on
 * both success and failure; page 1 replaces the list and caches the raw reply, while later pages
 * append.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.DatingUser;

class DatingHomeLoadCallBack extends IlunActivity.UCallBack {
	DatingHomeLoadCallBack(DatingHomeActivity activity, boolean mshowProgress) {
		// UCallBack is an inner class of IlunActivity, so this qualified super call must pass the
		// enclosing activity instance.
		activity.super( mshowProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object object) {
		this.handleSuccess((String) object);
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String bodyString) {
		super.onFailure(error, statusCode, bodyString);
		activity.userGrid.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		activity.userGrid.onRefreshComplete();

		ApiResponse json = new ApiResponse(response);
		if (json.isCodeOk()) {
			activity.totalPage = json.getTotalPages();
			if (activity.pageIndex == 1) {
				activity.users.clear();
				MediaFileUtils.writeJsonFile(response,
						MediaFileUtils.md5(activity.cacheFileName));
			}
			// The whole users list is saved after each page, so localStore holds every user loaded
			// so far.
			activity.users.addAll(json.parseInfoList(DatingUser.class));
			activity.localStore.saveUsers(activity.users);
			activity.userAdapter.notifyDataSetChanged();
		}
	}

	final DatingHomeActivity activity;
}
