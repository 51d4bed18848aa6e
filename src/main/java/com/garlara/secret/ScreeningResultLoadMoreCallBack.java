/*
 * Appends the next batch of screened dating users to DatingUserScreeningResultActivity's list and
 * stops the pull-to-refresh on both success and failure.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DatingUser;

class ScreeningResultLoadMoreCallBack extends IlunActivity.UCallBack {
	ScreeningResultLoadMoreCallBack(DatingUserScreeningResultActivity activity, boolean mshowProgress) {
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
		this.activity.refreshView.onRefreshComplete();
	}

    @Override
    public void handleSuccess(String response) {
	    super.handleSuccess(response);
	    // The indicator is stopped before the code check, so it also stops for a failing code.
	    this.activity.refreshView.onRefreshComplete();
	    ApiResponse json = new ApiResponse(response);
	    if (json.isCodeOk()) {
		    // Unlike the refresh callback, this one does not touch pageIndex or totalPage.
		    this.activity.users.addAll(json.parseInfoList(DatingUser.class));
		    this.activity.userAdapter.notifyDataSetChanged();
	    }
    }

	final DatingUserScreeningResultActivity activity;
}
