/*
 * Passes a successful response to its ResultCallback after base handling. Failures are not
 * forwarded.
 */
package com.garlara.secret.executor;

class PlainForwardCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	PlainForwardCallback(ConversationActionExecutor owner, boolean showProgress, BaseExcutor.ResultCallback listener) {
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
		// No null check here, so callback must be non-null.
		callback.onResult(content);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
