/*
 * Reply wrapper for EditionExecutor's click lookup. After the base handling hides any dialog and
 * runs the login check, it hands the raw reply, whatever its code, to the listener when one was
 * given. A failure gets only the base handling.
 */
package com.garlara.secret.executor;

class ClickCallBack extends BaseExcutor.UCallBack {

	final EditionExecutor executor;
	final BaseExcutor.ResultCallback callback;

	ClickCallBack(EditionExecutor executor, boolean showDialog, BaseExcutor.ResultCallback callback) {
		executor.super(showDialog);
		this.executor = executor;
		this.callback = callback;
	}

	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		if (callback != null) {
			callback.onResult(t);
		}
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
	}
}
