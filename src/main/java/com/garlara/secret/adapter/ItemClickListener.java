/*
 * Requests a chat with the user of a clicked relationship row; it is attached to the whole row
 * view and makes the same two-way choice on cid as ChatClickListener.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class ItemClickListener implements View.OnClickListener {

	final private MyRelationship entity;
	final private RelationshipAdapter adapter;

	ItemClickListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// A positive cid uses requestChatUser with that cid; otherwise requestChat gets only the
		// user id.
		if (entity.getCid() > 0) {
			adapter.chatApi.requestChatUser(entity.getUserId() + "",
					entity.getCid(), 3, 3, 1, null);
		} else {
			adapter.chatApi.requestChat(entity.getUserId() + "", 1, 1, null);
		}
	}
}
