/*
 * A Conversation callback tied to a MediaPostCallback owner whose onResult ignores the
 * conversation it receives.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class EmptyConversationListener implements BaseExcutor.ResultCallback<Conversation> {
	final MediaPostCallback owner;

	EmptyConversationListener(MediaPostCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Conversation t) {}
}
