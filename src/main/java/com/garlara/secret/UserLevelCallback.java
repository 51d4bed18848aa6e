/*
 * Parses the level privilege list and the userLevel string from a server reply. Only when both
 * pass isCorrect does UserLevelPoewActivity build its privilege sets.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LevelPrivilege;

import java.util.List;

class UserLevelCallback extends
		IlunActivity.UCallBack {

	final UserLevelPoewActivity activity;

	UserLevelCallback(UserLevelPoewActivity activity, boolean isFragment) {
		activity.super(isFragment);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String t) {
		super.handleSuccess(t);
		ApiResponse r = new ApiResponse(t);
		if (r.isCodeOk()) {
			List<LevelPrivilege> privileges = r
					.parseInfoList(LevelPrivilege.class);
			// userLevel is read from the raw reply string t, not from the info part that supplies
			// the list.
			String userLevel = r.getString("userLevel", t);
			if (activity.isCorrect(privileges) && activity.isCorrect(userLevel)) {
				activity.buildPrivilegeSets(privileges, userLevel);
			}
		}
	}
}
