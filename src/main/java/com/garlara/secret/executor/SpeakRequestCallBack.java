/*
 * Handles the server's reply to a request to speak in a conversation. On success it shows a
 * waiting toast and stores sexForbidStatus -1 in the conversation's config, persisting only that
 * field.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;

class SpeakRequestCallBack extends BaseExcutor.UCallBack {
	final SpeakExecutor executor;
	final Conversation conversation;

	SpeakRequestCallBack(SpeakExecutor executor, boolean isShowProcess,
			Conversation conversation) {
		executor.super(isShowProcess);
		this.executor = executor;
		this.conversation = conversation;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		ApiResponse apiResponse = new ApiResponse(response);
		// Nothing changes locally unless the server reports success.
		if (apiResponse.isCodeOk()) {
			executor.showToast("已请求发言，正等待群主通过");
			ConversationConfig config = conversation
					.getConfig(executor.activity);
			// The value -1 is written into the config read from the conversation for this
			// activity.
			config.setSexForbidStatus(-1);
			// Only the sexForbidStatus column is updated, so other config fields stored in the
			// database are left as they are.
			executor.dataManager.updateFields(config,
					new String[] { "sexForbidStatus" });
		}
	}
}
