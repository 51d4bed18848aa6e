/*
 * Passes the raw response of an image-url check to a string callback after base handling. Failures
 * get only the base treatment.
 */
package com.garlara.secret.executor;

class ImageUrlCallback extends BaseExcutor.UCallBack {
	final SecretExecutor executor;

	final BaseExcutor.StringResultCallback callback;

	ImageUrlCallback(SecretExecutor exec, boolean isRequeueOnError, BaseExcutor.StringResultCallback listener) {
		exec.super(isRequeueOnError);
		executor = exec;
		callback = listener;
	}

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String resp) {
		super.handleResponse(resp);
		if (callback != null)
			callback.onStringResult(resp);
	}
}
