/*
 * For state 2 with a current card, it shows the complete-info dialog when the card has no detail
 * and otherwise opens PermissionActivity. Any other state only shows a toast.
 */
package com.garlara.secret;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.RegistrationHelper;

class FrontSignCallback implements BaseExcutor.ResultCallback<Integer> {
	final FrontActivity activity;

	FrontSignCallback(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer state) {
		if (state == 2) {
			if (UserSession.currentCard != null) {
				if (!UserSession.currentCard.hasDetail()) {
					// 提示完善成长背景
					RegistrationHelper.showCompleteInfoDialog(activity.activity);
				} else {
					activity.startActivity(PermissionActivity.class);
				}
			}
		} else {
			activity.showToastMessage("完善教育背景后才可以遇见同学哦");

		}
	}

}
