/*
 * Handles the reply to SpaceExcutor.uploadSpaceIcon and reports the local icon file on success.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class UploadIconCallback extends BaseExcutor.UCallBack {
	final SpaceExcutor owner;
	final BaseExcutor.ResultCallback callback;
	/**
	 * Path of the JPEG that uploadSpaceIcon saved and sent.
	 */
	final String filePath;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			// On an OK code the caller receives this local path, not anything taken from the
			// reply.
			callback.onResult(filePath);
		}
	}

	UploadIconCallback(SpaceExcutor spaceexcutor, boolean flag,
			BaseExcutor.ResultCallback resultcallback, String s) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		callback = resultcallback;
		filePath = s;
	}
}
