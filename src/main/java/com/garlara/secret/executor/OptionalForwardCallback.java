package com.garlara.secret.executor;

/**
 * Forwards the response only when a callback was supplied; on failure the caller is not told, so
 * it must not wait on onResult.
 */
class OptionalForwardCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	OptionalForwardCallback(ConversationActionExecutor paramConversationActionExecutor, boolean paramBoolean, BaseExcutor.ResultCallback paramResultCallback) {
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
		if (callback != null)
			callback.onResult(paramString);
	}

	@Override
	public void onFailure(Throwable paramThrowable, int paramInt, String paramString) {
		super.onFailure(paramThrowable, paramInt, paramString);
	}
}
