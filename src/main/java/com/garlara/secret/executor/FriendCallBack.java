/*
 * Reply wrapper for FriendExecutor: after the base handling, hands the raw reply, whatever its
 * code, to the listener when one is set; a failure reaches only the base handling.
 */
package com.garlara.secret.executor;

class FriendCallBack extends BaseExcutor.UCallBack {

	final FriendExecutor executor;
	final BaseExcutor.ResultCallback callback;

	FriendCallBack(FriendExecutor executor, boolean showDialog, BaseExcutor.ResultCallback callback) {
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

}
