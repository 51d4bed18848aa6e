/*
 * When a conversation comes back and a gift is loaded, it stores the conversation on the activity
 * and sends the gift into it with the value 29. Otherwise it does nothing.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class GiftConversationCallback implements BaseExcutor.ResultCallback<Conversation> {
	final GiftDetailActivity activity;

	GiftConversationCallback(GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Conversation response) {
		if (!(response == null || activity.gift == null)) {
			activity.conversation = response;
			activity.sendGiftToConversation(response, 29);
		}
	}
}
