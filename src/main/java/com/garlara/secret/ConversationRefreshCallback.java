/*
 * After an ok server reply, re-runs onResume on the activity's conversation fragment if one
 * exists. A null fragment or a non-ok code changes nothing.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class ConversationRefreshCallback implements
		BaseExcutor.ResultCallback<ApiResponse> {

	final SingleConversationsActivity activity;

	ConversationRefreshCallback(SingleConversationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse r) {
		if (r.isCodeOk()) {
			if (activity.conversationFragment != null)
				activity.conversationFragment.onResume();
		}
	}

}
