package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

/**
 * Turns the raw reply into onSuccess (OK code) or onError (any other code) of an InterfaceListener;
 * a null listener is allowed.
 */
class InterfaceResultCallback implements BaseExcutor.ResultCallback<String> {
	final InterfaceListener listener;

	InterfaceResultCallback(InterfaceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(String info) {
		if (listener == null) {
			return;
		}
		if (new ApiResponse(info).isCodeOk()) {
			listener.onSuccess();
		} else {
			listener.onError();
		}
	}
}
