package com.garlara.secret.executor;

/**
 * Forwards the response after base handling and requires a non-null callback, because
 * handleResponse dereferences it without a check.
 */
class StrictForwardCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	StrictForwardCallback(ConversationActionExecutor paramConversationActionExecutor, boolean paramBoolean, BaseExcutor.ResultCallback paramResultCallback) {
		paramConversationActionExecutor.super(paramBoolean);
		executor = paramConversationActionExecutor;
		callback = paramResultCallback;
	}

	@Override
	public void onSuccess(Object paramObject) {
		handleResponse((String) paramObject);
	}

	@Override
	public void handleResponse(String paramString) {
		super.handleResponse(paramString);
		// Throws NullPointerException if constructed with a null callback; failures never reach
		// the caller.
		callback.onResult(paramString);
	}

	@Override
	public void onFailure(Throwable paramThrowable, int paramInt, String paramString) {
		super.onFailure(paramThrowable, paramInt, paramString);
	}
}
