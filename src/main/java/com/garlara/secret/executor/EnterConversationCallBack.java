/*
 * Handles the reply to an enter-conversation request and leaves the saving to the owner. onStart
 * shows the owner's progress dialog, and onFailure or handleResponse hides it. On an OK code with
 * a parsed conversation, owner.saveConversation receives it together with postUserId, applySource
 * and the owner's enabled flag, and the caller's ResultCallback is then given the conversation.
 * Other codes map to toasts or to showFemaleChatDialog.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class EnterConversationCallBack extends ContextExcuter.UCallBack {

	final String postUserId;

	final BaseExcutor.ResultCallback callback;

	final long chatTime;

	final int mode;

	final int applySource;

	final ConversationExecutor owner;

	EnterConversationCallBack(ConversationExecutor excuter, boolean show,
			String postUserId, int applySource, BaseExcutor.ResultCallback callback,
			long chatTime, int mode) {
		// Qualified super call for the inner UCallBack class; show is passed through as is.
		excuter.super(show);
		this.owner = excuter;
		this.postUserId = postUserId;
		this.applySource = applySource;
		this.callback = callback;
		this.chatTime = chatTime;
		this.mode = mode;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleResponse((String) arg0);
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.showProgressDialog();
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		owner.hideProgressDialog();
	}

	@Override
	public void handleResponse(String content) {
		super.handleResponse(content);
		owner.hideProgressDialog();
		ApiResponse response = new ApiResponse(content);
		// If the parse yields null, nothing is saved and the caller is never notified.
		if (response.isCodeOk()) {
			Conversation newConversation = response
					.parseInfo(Conversation.class);
			if (newConversation != null) {
				// owner.enabled is read when the response arrives, not at construction.
				owner.saveConversation(newConversation, postUserId,
						applySource, owner.enabled);
				if (callback != null) {
					callback.onResult(newConversation);
				}

			}
		} else if (3102 == response.getCode()) {
			owner.showStringToast(R.string.user_not_exist);
		} else if (9006 == response.getCode()
				|| 9001 == response.getCode()) {
			IlunToast
					.show(owner.context, "您被多次举报关进小黑屋，无法发起聊天");
		} else if (response.isCode(8422)) {
			// Code 8422 restarts the dialog flow with the chatTime and mode kept from
			// construction.
			owner.showFemaleChatDialog(postUserId, applySource, chatTime,
					mode);
		} else {
			IlunToast toast = new IlunToast(owner.context);
			// Any unmatched code shows the server's message.
			toast.show(response.getCodeMsg());
		}
	}
}
