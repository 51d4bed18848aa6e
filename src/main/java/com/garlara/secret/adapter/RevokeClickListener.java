/*
 * Revokes a member's appointment from a dialog button by sending a GET to the APPOINT_USER
 * endpoint with the host id, the poster as appointed user, the conversation id and type 1;
 * RevokeCallBack handles the reply.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Chat;

class RevokeClickListener implements android.content.DialogInterface.OnClickListener {
	final ChatAdapter chatContext;
	final Chat chat;

	RevokeClickListener(ChatAdapter chatContext, Chat chat) {
		this.chatContext = chatContext;
		this.chat = chat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the request is sent, so it is gone whatever the reply turns out
		// to be.
		dialog.dismiss();

		RequestParams params = new RequestParams();
		params.put("userid", chatContext.conversation.getHostId());
		params.put("appointedUserid", chat.getPosterId());
		params.put("cid", chatContext.conversation.getCid());
		params.put("type", 1);

		String url = ApiUrls.buildUrl(ApiUrls.APPOINT_USER, params.build());
		chatContext.http.get(url, new RevokeCallBack(this));
	}
}
