package com.garlara.secret.executor;

/**
 * Forwards success responses and reports failures as an empty string, so the caller always gets
 * exactly one onResult per request when a callback is given.
 */
class ForwardFailureCallback extends BaseExcutor.UCallBack {
	final AlbumExecutor executor;

	final BaseExcutor.ResultCallback callback;

	ForwardFailureCallback(AlbumExecutor paramAlbumExecutor, boolean paramBoolean, BaseExcutor.ResultCallback paramResultCallback) {
		paramAlbumExecutor.super(paramBoolean);
		executor = paramAlbumExecutor;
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
		// An empty string marks failure here; callers must treat "" as no result rather than as a
		// valid response.
		if (callback != null)
			callback.onResult("");
	}
}
