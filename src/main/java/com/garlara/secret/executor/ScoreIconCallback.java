/*
 * After base handling, caches a successful response and always passes the content on to an
 * optional callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class ScoreIconCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	ScoreIconCallback(ConversationActionExecutor owner, boolean showProgress, BaseExcutor.ResultCallback listener) {
		owner.super(showProgress);
		executor = owner;
		callback = listener;
	}

	@Override
	public void onSuccess(Object content) {
		handleResponse((String) content);
	}

	@Override
	public void handleResponse(String content) {
		super.handleResponse(content);
		ApiResponse response = new ApiResponse(content);
		if (response.isCodeOk())
			MediaFileUtils.writeJsonFile(content, MediaFileUtils.md5("USER_SCORE_ICON_STRING"));
		if (callback != null)
			callback.onResult(content);
	}
}
