package com.garlara.secret.executor;

/**
 * Forwards the raw response string to the optional result callback after the base handling; a null
 * callback is allowed and failures are not forwarded.
 */
class NullableForwardCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	NullableForwardCallback(ConversationActionExecutor paramConversationActionExecutor, boolean paramBoolean, BaseExcutor.ResultCallback paramResultCallback) {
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
		// The base handling runs first, so the caller only sees the response after the shared
		// processing is done.
		if (callback != null)
			callback.onResult(paramString);
	}

	@Override
	public void onFailure(Throwable paramThrowable, int paramInt, String paramString) {
		super.onFailure(paramThrowable, paramInt, paramString);
	}
}
