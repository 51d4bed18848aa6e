/*
 * Passes a successful response to an optional ResultCallback after base handling. Failures get
 * only base handling and are not reported to the callback.
 */
package com.garlara.secret.executor;

class NullableForwardCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	NullableForwardCallback(ConversationActionExecutor owner, boolean showProgress, BaseExcutor.ResultCallback listener) {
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
	}
}
