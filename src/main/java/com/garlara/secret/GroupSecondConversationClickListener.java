package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.Conversation;

/**
 * "Join" in the dialog about an existing group of the same topic: closes it and opens that group.
 */
class GroupSecondConversationClickListener implements View.OnClickListener {
	final GroupCreateSecondActivity activity;
	final Conversation conversation;

	GroupSecondConversationClickListener(GroupCreateSecondActivity activity, Conversation conversation) {
		this.activity = activity;
		this.conversation = conversation;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		activity.openChat(conversation);
	}
}
