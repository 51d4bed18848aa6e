/*
 * Reacts to a support request for a diary that did not succeed: on a network failure or a server
 * error it flips the diary's support state and redraws the detail view through
 * initializeWithDiary.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class DiaryDetailSupportCallBack extends HttpHandler {
	DiaryDetailSupportCallBack(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String bodyString) {
		super.onFailure(error, statusCode, bodyString);
		activity.diary.toggleSupport();
		activity.initializeWithDiary();
	}

	@Override
	public void onServerError(ApiResponse json, String bodyString) {
		super.onServerError(json, bodyString);
		activity.diary.toggleSupport();
		activity.initializeWithDiary();
	}
	
	final DiaryDetailActivity activity;
}
