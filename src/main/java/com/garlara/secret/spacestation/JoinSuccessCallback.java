/*
 * Final step of joining from an invitation. Once chats have loaded it shows a join-success toast
 * and marks the invite handled, writing only isDeal for rows matching its sid. It then redraws the
 * list so the button switches to the handled style.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.toast.IlunToast;

class JoinSuccessCallback implements BaseExcutor.ResultCallback<String> {
	final JoinResultCallback joinResultCallback;

	JoinSuccessCallback(JoinResultCallback joinResultCallback) {
		this.joinResultCallback = joinResultCallback;
	}

	@Override
	public void onResult(String info) {
		new IlunToast(joinResultCallback.inviteClick.adapter.context).show("加入成功");
		joinResultCallback.inviteClick.invite.setDeal(true);
		joinResultCallback.inviteClick.adapter.messageManager.updateFieldsWhere(joinResultCallback.inviteClick.invite, "sid", new String[] { "isDeal" });
		joinResultCallback.inviteClick.adapter.notifyDataSetChanged();
	}

}
