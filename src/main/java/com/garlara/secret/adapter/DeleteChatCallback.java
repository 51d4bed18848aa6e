/*
 * Handles the reply to the props request started from DeleteConfirmClickListener. It dismisses the
 * dialog on both success and failure and, on success, calls chatConfig.showLeer with the chat's
 * and the conversation's avatars. When the server reply is OK, it adds the returned chat to the
 * chat fragment.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.http.AjaxCallBack;

class DeleteChatCallback extends AjaxCallBack {

	final DialogInterface dialog;
	final DeleteConfirmClickListener holder;

	DeleteChatCallback(DeleteConfirmClickListener holder,
			DialogInterface dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object t) {
		onDeleted((String) t);
	}

	public void onDeleted(String data) {
		dialog.dismiss();
		holder.holder.adapter.chatConfig.showLeer(
				holder.holder.chat.getAvatar(),
				holder.holder.adapter.conversation.getAvatar());
		ApiResponse resp = new ApiResponse(data);
		if (resp.isCodeOk()) {
			Chat c = resp.parseInfo(Chat.class);
			if (c != null) {
				// The parsed chat gets the current user as its poster; with no session, the poster
				// from the server is kept.
				if (UserSession.hasCurrentUser()) {
					c.setPosterId(UserSession.getCurrentUserId());
				}
				holder.holder.adapter.chatActivity.getChatFragment().addChat(c);
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
		dialog.dismiss();
	}
}
