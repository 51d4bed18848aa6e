/*
 * On success, calls the adapter's chatConfig.showPairing with the chat's and the conversation's
 * avatars without reading the reply. A failure gets only the base handling.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class VindicateCallback extends AjaxCallBack {

	final ChatAdapter.AudioCallback holder;

	VindicateCallback(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object t) {
		onVindicated((String) t);
	}

	public void onVindicated(String data) {
		holder.adapter.chatConfig.showPairing(holder.chat.getAvatar(), holder.adapter.conversation.getAvatar());
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
	}
}
