/*
 * Lets the base class handle the mark-read response. The response is not passed to anyone else.
 */
package com.garlara.secret.executor;

class MarkReadCallback extends BaseExcutor.UCallBack {
	final SecretExecutor executor;

	MarkReadCallback(SecretExecutor exec, boolean isRequeueOnError) {
		exec.super(isRequeueOnError);
		executor = exec;
	}

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String resp) {
		super.handleResponse(resp);
	}
}
