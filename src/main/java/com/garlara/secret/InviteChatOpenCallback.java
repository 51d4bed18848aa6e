/*
 * Result callback that finishes the invite activity, then opens the returned conversation in the
 * masked chat screen, passing 1 as the last argument.
 */
package com.garlara.secret;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class InviteChatOpenCallback implements BaseExcutor.ResultCallback<Conversation>{
	final InviteChatFriendActivity activity;

	InviteChatOpenCallback (InviteChatFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Conversation conversation) {
		activity.finish();
		Navigator.openChatWithMask(activity.context, conversation, 1);
	}
}
