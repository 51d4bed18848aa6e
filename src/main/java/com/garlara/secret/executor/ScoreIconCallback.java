package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

/**
 * Caches a successful score-icon response to a JSON file and then hands the raw string to the
 * optional callback.
 */
class ScoreIconCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	ScoreIconCallback(ConversationActionExecutor paramConversationActionExecutor, boolean paramBoolean, BaseExcutor.ResultCallback paramResultCallback) {
		paramConversationActionExecutor.super(paramBoolean);
		executor = paramConversationActionExecutor;
		callback = paramResultCallback;
	}

	@Override
	public void onSuccess(Object paramObject) {
		handleResponse((String) paramObject);
	}

	@Override
	public void handleResponse(String paramString) {
		super.handleResponse(paramString);
		ApiResponse localApiResponse = new ApiResponse(paramString);
		// Only responses whose code is OK are written, so a failed reply never overwrites the
		// cached file.
		if (localApiResponse.isCodeOk())
			MediaFileUtils.writeJsonFile(paramString, MediaFileUtils.md5("USER_SCORE_ICON_STRING"));
		// The callback gets the response whether or not the code was OK, so it must check the code
		// itself.
		if (callback != null)
			callback.onResult(paramString);
	}
}
