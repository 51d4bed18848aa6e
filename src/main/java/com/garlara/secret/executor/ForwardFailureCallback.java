/*
 * Forwards a request's outcome to a ResultCallback. Success passes the response, while failure
 * passes an empty string, so the callback is called in both cases and "" stands for failure.
 */
package com.garlara.secret.executor;

class ForwardFailureCallback extends BaseExcutor.UCallBack {
	final AlbumExecutor executor;

	final BaseExcutor.ResultCallback callback;

	ForwardFailureCallback(AlbumExecutor owner, boolean showProgress, BaseExcutor.ResultCallback listener) {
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
		if (callback != null)
			callback.onResult(content);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Runs after the base failure handling; an empty string is the only failure signal the
		// callback gets.
		if (callback != null)
			callback.onResult("");
	}
}
