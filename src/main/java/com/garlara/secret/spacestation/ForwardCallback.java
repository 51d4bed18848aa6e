/*
 * Result handler for a forwarded recommendation message; it ignores the returned Chat and only
 * shows a success toast on the settings activity.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class ForwardCallback implements BaseExcutor.ResultCallback<Chat> {
	final SpaceSettingActivity activity;

	ForwardCallback(SpaceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Chat chat) {
		activity.showToast("转发成功");
	}

}
