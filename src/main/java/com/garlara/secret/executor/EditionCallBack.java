/*
 * Reply wrapper for EditionExecutor's title list. After the base handling it passes the raw reply
 * to the listener when one is set. On failure, after the base handling hides any dialog, it also
 * shows a chat_network_error toast on the executor's activity.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class EditionCallBack extends BaseExcutor.UCallBack {

	final EditionExecutor executor;
	final BaseExcutor.ResultCallback callback;

	EditionCallBack(EditionExecutor executor, boolean showDialog, BaseExcutor.ResultCallback callback) {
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

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
		IlunToast.show(executor.activity, R.string.chat_network_error);
	}
}
