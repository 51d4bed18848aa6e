/*
 * Wraps a caller's AjaxCallBack for ConversationActionExcutor.postAction. Success and failure both
 * run AjaxCallBack's own handler and then forward the same arguments to the wrapped callback.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

class DelegatingPostCallBack extends AjaxCallBack {

	final ConversationActionExcutor executor;
	final AjaxCallBack callback;

	DelegatingPostCallBack(ConversationActionExcutor conversationActionExcutor,
			AjaxCallBack callback) {
		this.executor = conversationActionExcutor;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		deliverPostSuccess((String) t);
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// There is no null check here, so postAction callers must pass a real callback.
		this.callback.onFailure(t, errorNo, strMsg);
	}

	public void deliverPostSuccess(String t) {
		// Base handling comes first, then the caller receives the same response string.
		super.onSuccess(t);
		this.callback.onSuccess(t);
	}
}
