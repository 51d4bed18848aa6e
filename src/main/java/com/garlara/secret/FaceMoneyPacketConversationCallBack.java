/*
 * Stores the conversation delivered by the executor on FaceMoneyPacketActivity, then opens the
 * send confirmation with the type and amount fixed when this callback was created.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class FaceMoneyPacketConversationCallBack implements BaseExcutor.ResultCallback<Conversation> {
	FaceMoneyPacketConversationCallBack(FaceMoneyPacketActivity activity, int type, int amount) {
		this.activity=activity;
		this.type=type;
		this.amount=amount;
	}

	@Override
	public void onResult(Conversation conversation) {
		activity.conversation=conversation;
		activity.showConfirmSend(type, amount, activity.conversation);
	}
	
	final FaceMoneyPacketActivity activity;
	final int type,amount;
}
