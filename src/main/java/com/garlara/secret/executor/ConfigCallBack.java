/*
 * Reply wrapper for ConfigExecutor: after the base handling it passes the raw reply string,
 * without checking its code, to the StringResultCallback when one is set; failures reach only the
 * base handling.
 */
package com.garlara.secret.executor;

class ConfigCallBack extends BaseExcutor.UCallBack {

	final BaseExcutor.StringResultCallback listener;
	final ConfigExecutor executor;

	ConfigCallBack(ConfigExecutor executor, boolean showDialog, BaseExcutor.StringResultCallback listener) {
		executor.super(showDialog);
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		if (listener != null) {
			listener.onStringResult(t);
		}
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
