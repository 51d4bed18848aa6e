/*
 * Requests a chat with the user of one relationship row when clicked, choosing between two
 * ConversationExecutor calls by whether the row has a positive cid.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class ChatClickListener implements View.OnClickListener {

	final private MyRelationship entity;
	final private RelationshipAdapter adapter;

	ChatClickListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// A cid of 0 or below takes the plain requestChat path; userId becomes a String by
		// concatenation with an empty string.
		if (entity.getCid() > 0) {
			adapter.chatApi.requestChatUser(entity.getUserId() + "",
					entity.getCid(), 3, 3, 1, null);
		} else {
			adapter.chatApi.requestChat(entity.getUserId() + "", 1, 1, null);
		}
	}
}
