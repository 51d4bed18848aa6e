/*
 * Reloads DatingUserScreeningResultActivity's user list from the first page and stops the
 * pull-to-refresh on both success and failure.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DatingUser;

class ScreeningResultRefreshCallBack extends IlunActivity.UCallBack {
	ScreeningResultRefreshCallBack(DatingUserScreeningResultActivity activity, boolean mshowProgress) {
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
	    this.activity.refreshView.onRefreshComplete();
	    ApiResponse json = new ApiResponse(response);
	    if (json.isCodeOk()) {
		    // Only a success code clears the list, so a failed refresh keeps the old users on
		    // screen.
		    this.activity.users.clear();
		    // pageIndex is reset to 1 and totalPage is taken from the reply, which restarts paging
		    // from this result.
		    this.activity.pageIndex = 1;
		    this.activity.totalPage = json.getTotalPages();
		    this.activity.users.addAll(json.parseInfoList(DatingUser.class));
		    this.activity.userAdapter.notifyDataSetChanged();
	    }
    }

	final DatingUserScreeningResultActivity activity;
}
