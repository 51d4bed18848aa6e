/*
 * Reacts to a three-item option dialog for one conversation. Item 0 toggles its od value and
 * stores only that field, item 1 starts an update task for it, and item 2 dismisses the dialog.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

class ConversationOptionClickListener implements DialogInterface.OnClickListener {
	final SingleConversationFragment fragment;
	final Conversation conversation;

	ConversationOptionClickListener(SingleConversationFragment fragment, Conversation conversation) {
		this.fragment = fragment;
		this.conversation = conversation;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// od toggles: 1 becomes 0, and any other value becomes 1.
			int level = conversation.getOd() == 1 ? 0 : 1;
			conversation.setOd(level);
			fragment.conversationRepository.updateFields(conversation, new String[]{"od"});
			fragment.toastNetworkErrorIfAdded();
			break;
		case 1:
			if (conversation != null) {
				fragment.new ConversationUpdateTask().execute(conversation);
			}
			break;
		case 2:
			dialog.dismiss();
			break;
		}
	}

}
