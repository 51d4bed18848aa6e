/*
 * HTTP handler for a school badge request in ChatSettingActivity. On a server error it resets
 * schoolBadgeStatus to 0, sets the badge icon to the name given at construction and redraws the
 * badge.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ConversationSettingHandler extends HttpHandler {
	final ChatSettingActivity activity;
	final String name;

	ConversationSettingHandler(ChatSettingActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onServerError(ApiResponse apiCode, String responseString) {
		super.onServerError(apiCode, responseString);
		activity.schoolBadgeStatus = 0;
		activity.schoolBadgeIcon = name;
		activity.refreshSchoolBadge();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
