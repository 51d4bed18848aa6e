/*
 * Login listener that holds the UCallBack it was built with but ignores every result.
 */
package com.garlara.secret.executor;

class NoopCallBack implements LuckyPacketApi.ResultListener {	
	final ContextExcuter.UCallBack callback;
	NoopCallBack(ContextExcuter.UCallBack callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String params) {
	}
}
