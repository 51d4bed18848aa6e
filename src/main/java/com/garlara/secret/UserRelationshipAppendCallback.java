/*
 * Handles a relationship list reply in UserSelectActivity. It saves the pair time and, when the
 * parsed list passes isCorrect, appends it to allRelations. No view is shown and no list is
 * cleared.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class UserRelationshipAppendCallback extends IlunActivity.UCallBack {
	final UserSelectActivity activity;

	UserRelationshipAppendCallback(UserSelectActivity activity,boolean isNeedRelogin) {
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

		ApiResponse apiResponse = new ApiResponse(result);
		if (apiResponse.isCodeOk()) {
			List<MyRelationship> response = apiResponse.parseInfoList(MyRelationship.class);
			
			// The pair time is saved before the list check, so a rejected list still records it.
			RelationshipExecutor.savePairTime(apiResponse);// 存在本地
	
			if (activity.isCorrect(response)) {// non-empty list
				// No adapter is notified after this add.
				activity.allRelations.addAll(response);
			}
		}
	}
}
