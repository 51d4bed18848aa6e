/*
 * Callback for AlbumExecutor. It runs UCallBack's response handling and then passes the raw
 * response string to an optional ResultCallback.
 */
package com.garlara.secret.executor;

class WrappedCallBack extends BaseExcutor.UCallBack {
	final AlbumExecutor owner;
	final BaseExcutor.ResultCallback callback;

	WrappedCallBack(AlbumExecutor albumExecutor, boolean isProcess,
			BaseExcutor.ResultCallback callback) {
		albumExecutor.super(isProcess);
		this.owner = albumExecutor;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		// The callback gets the raw string, not parsed data, and gets it whatever the response
		// code.
		if (callback != null) {
			callback.onResult(response);
		}
	}
}
