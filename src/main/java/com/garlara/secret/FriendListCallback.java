/*
 * Handles the friend list reply in UserSelectActivity. On success it saves the pair time through
 * RelationshipExecutor, adds a list that passes isCorrect to allRelations, and fills
 * friendRelations only while that list is still empty. When openDrawer is set, it also opens the
 * right drawer, showing either the friends or the empty layout.
 */
package com.garlara.secret;

import android.view.Gravity;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class FriendListCallback extends IlunActivity.UCallBack {
	final UserSelectActivity activity;
	/**
	 * Decides whether the reply is also shown in the search drawer; when false, the lists are
	 * updated without opening anything.
	 */
	final boolean openDrawer;

	FriendListCallback(UserSelectActivity activity,boolean isNeedRelogin,boolean openDrawer) {
		activity.super(isNeedRelogin);
		this.activity =activity;
		this.openDrawer = openDrawer;
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String)result);
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String content) {
		// Only defers to the base; the drawer is not opened on failure.
		super.onFailure(error, statusCode, content);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);

		ApiResponse apiResponse = new ApiResponse (result);
		if (apiResponse.isCodeOk()) {
			List<FriendInfo> response = apiResponse.parseInfoList(FriendInfo.class);
			// savePairTime runs before the list check, so it is called even for an empty list.
			RelationshipExecutor.savePairTime(apiResponse);
			if (activity.isCorrect(response)) {// non-empty list
			    activity.allRelations.addAll(response);
			    // 还没有任何好友才加入
			    if(activity.friendRelations.size()==0) {
			    	 activity.friendRelations.addAll(response);
			    }
				if (openDrawer) {
					activity.drawerLayout.openDrawer(Gravity.RIGHT);
					// Clearing before adding makes the drawer show only this reply, not earlier
					// search results.
					activity.searchRelations.clear();
					activity.searchRelations.addAll(response);
					activity.emptyLayout.hide();
					activity.searchAdapter.notifyDataSetChanged();
				}
			} else {
				// A rejected or empty reply still opens the drawer, clears the old results and
				// shows the empty layout.
				if (openDrawer) {
					activity.drawerLayout.openDrawer(Gravity.RIGHT);
					activity.searchRelations.clear();
					activity.searchAdapter.notifyDataSetChanged();
					activity.emptyLayout.show();
				}
			}
		}
	}
}
