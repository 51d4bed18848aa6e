/*
 * Response callback tied to a ConversationExecutor. It casts the result to String and otherwise
 * relies entirely on UCallBack's own handling.
 */
package com.garlara.secret.executor;

class ContextCallBack extends ContextExcuter.UCallBack {
	final ConversationExecutor owner;

	ContextCallBack(ConversationExecutor conversationExecutor,
			boolean isShowProcess) {
		// The qualified super call attaches this inner-class callback to the given executor.
		conversationExecutor.super(isShowProcess);
		this.owner = conversationExecutor;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
	}
}
