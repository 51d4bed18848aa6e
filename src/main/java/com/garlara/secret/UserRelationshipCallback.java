/*
 * Handles the list for one relationship type in UserSelectActivity. On success it saves the pair
 * time, stores a list that passes isCorrect in relationsByType under the index given at
 * construction, and opens the right drawer showing those entries. A rejected list still opens the
 * drawer, with the results cleared and the empty layout shown.
 */
package com.garlara.secret;

import android.view.Gravity;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class UserRelationshipCallback extends IlunActivity.UCallBack {
	final UserSelectActivity activity;
	/**
	 * Key under which this reply's list is stored in relationsByType.
	 */
	final int index;

	UserRelationshipCallback(UserSelectActivity activity,boolean isNeedRelogin,int index) {
		activity.super(isNeedRelogin);
		this.activity =activity;
		this.index = index;
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String)result);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);

		ApiResponse apiResponse = new ApiResponse (result);
		if (apiResponse.isCodeOk()) {
		
			List<MyRelationship> response = apiResponse.parseInfoList(MyRelationship.class);
			RelationshipExecutor.savePairTime(apiResponse);// 存在本地
			if (activity.isCorrect(response)) {// non-empty list
				activity.drawerLayout.openDrawer(Gravity.RIGHT);
				// Only a list that passes isCorrect is stored; a rejected one never enters
				// relationsByType.
				activity.relationsByType.put(index, response);
				activity.searchRelations.clear();
				activity.searchRelations.addAll(response);
				activity.emptyLayout.hide();
				activity.searchAdapter.notifyDataSetChanged();
			} else {
				// The drawer opens on both branches, so the user always sees an outcome, even an
				// empty one.
				activity.drawerLayout.openDrawer(Gravity.RIGHT);
				activity.searchRelations.clear();
				activity.searchAdapter.notifyDataSetChanged();
				activity.emptyLayout.show();
			}
	}
	}
}
