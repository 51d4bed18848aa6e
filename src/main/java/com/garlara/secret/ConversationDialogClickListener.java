package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.Conversation;

/**
 * "Join" in the dialog about an existing group of the same topic: closes it and opens that group.
 */
class ConversationDialogClickListener implements View.OnClickListener {
	final GroupCreateActivity activity;
	final Conversation conversation;

	ConversationDialogClickListener(GroupCreateActivity activity, Conversation conversation) {
		this.activity = activity;
		this.conversation = conversation;
	}

	@Override
	public void onClick(View v) {
		if (activity.joinDialog != null) {
			activity.joinDialog.dismiss();
		}
		activity.openChat(conversation);
	}
}
