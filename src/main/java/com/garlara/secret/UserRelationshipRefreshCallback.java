/*
 * Refreshes the recent relations in UserSelectActivity. When the parsed list passes isCorrect, it
 * replaces recentRelations, adds the same items to allRelations and redraws the recent adapter;
 * otherwise nothing changes.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;

import java.util.List;

class UserRelationshipRefreshCallback extends IlunActivity.UCallBack {
	final UserSelectActivity activity;

	UserRelationshipRefreshCallback(UserSelectActivity activity,boolean isNeedRelogin) {
		activity.super(isNeedRelogin);
		this.activity =activity;
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String)result);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);

		ApiResponse apiCode = new ApiResponse (result);
		if (apiCode.isCodeOk()) {
			List<MyRelationship> response = apiCode.parseInfoList(MyRelationship.class);
			if (activity.isCorrect(response)) {	
				// recentRelations is replaced but allRelations is appended to, so the two lists
				// are updated in different ways.
				activity.recentRelations.clear();
				activity.recentRelations.addAll(response);
				activity.allRelations.addAll(response);
				activity.recentAdapter.notifyDataSetChanged();
			} 
		}
	}
}
