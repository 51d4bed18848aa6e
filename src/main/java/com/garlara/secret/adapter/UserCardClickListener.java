/*
 * Opens the profile of the user on a private chat user card when the card view is clicked, going
 * through Navigator with the chat activity as context.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.PrvChatUserCard;

class UserCardClickListener implements View.OnClickListener {
	final ChatAdapter chatContext;
	final PrvChatUserCard card;

	UserCardClickListener(ChatAdapter chatContext, PrvChatUserCard card) {
		this.chatContext = chatContext;
		this.card = card;

	}

	@Override
	public void onClick(View v) {
		Navigator.openUserProfile(chatContext.chatActivity, card.getUserId());
	}
}
