/*
 * Works like GiftConversationCallback but sends with the value 30. When the conversation or the
 * gift is missing, it instead closes GiftHomeActivity through ActivityStack and then finishes this
 * activity.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class GiftHomeConversationCallback implements BaseExcutor.ResultCallback<Conversation> {
	final GiftDetailActivity activity;

	GiftHomeConversationCallback(GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Conversation response) {
		if (!(response == null || activity.gift == null)) {
			activity.conversation = response;
			activity.sendGiftToConversation(response, 30);
		} else {
			ActivityStack.finishActivity("GiftHomeActivity");
			activity.finish();
		}
	}
}
