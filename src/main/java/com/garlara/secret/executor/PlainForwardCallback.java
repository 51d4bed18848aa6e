package com.garlara.secret.executor;

/**
 * Same contract as the strict variant: the callback must be non-null, and onFailure only runs the
 * base handling without notifying the caller.
 */
class PlainForwardCallback extends BaseExcutor.UCallBack {
	final ConversationActionExecutor executor;

	final BaseExcutor.ResultCallback callback;

	PlainForwardCallback(ConversationActionExecutor paramConversationActionExecutor, boolean paramBoolean, BaseExcutor.ResultCallback paramResultCallback) {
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
		callback.onResult(paramString);
	}

	@Override
	public void onFailure(Throwable paramThrowable, int paramInt, String paramString) {
		super.onFailure(paramThrowable, paramInt, paramString);
	}
}
