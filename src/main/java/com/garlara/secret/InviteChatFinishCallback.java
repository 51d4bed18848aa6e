/*
 * Result callback that closes the invite activity once a conversation result arrives; the
 * conversation itself is ignored.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class InviteChatFinishCallback implements BaseExcutor.ResultCallback<Conversation>{
	final InviteChatFriendActivity activity;

	InviteChatFinishCallback (InviteChatFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Conversation conversation) {
		activity.finish();
	}
}
