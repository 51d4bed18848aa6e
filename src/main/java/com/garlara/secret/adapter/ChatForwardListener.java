/*
 * Handles a click in a forward-target picker dialog. It closes the dialog first, then acts on the
 * chosen Conversation for the given Chat through the owning ChatAdapter.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.CustomSelectDialog;

import java.util.List;

class ChatForwardListener implements AdapterView.OnItemClickListener {
	final ChatAdapter panel;
	final CustomSelectDialog dialog;
	final List conversations;
	final Chat chat;

	ChatForwardListener(ChatAdapter panel,
			CustomSelectDialog dlg, List convs, Chat chat) {
		this.panel = panel;
		this.dialog = dlg;
		this.conversations = convs;
		this.chat = chat;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
		Conversation conversation = (Conversation) conversations.get(position);
		// The child id picks the action: 1 starts a private chat, and any negative id starts an
		// anonymous chat under the parent id. A value of 2 forwards into the adapter's current
		// conversation, and any other id only closes the dialog.
		if (conversation.getChildId() == 1L) {
			panel.startPrivateChat(chat);
		} else if (conversation.getChildId() < 0) {
			panel.startAnonymousChat(chat, conversation.getParentId());
		} else if (conversation.getChildId() == 2) {
			panel.conversationManager.forward(panel.conversation, chat);
		}
	}
}
