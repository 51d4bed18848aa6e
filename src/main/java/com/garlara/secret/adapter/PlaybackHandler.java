/*
 * A Handler for a ChatListAdapter that acts on message 1. It marks the chat at arg1 as static both
 * in the list and in the stored copy that fileHelper finds by id, then refreshes the list.
 */
package com.garlara.secret.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.garlara.secret.entity.Chat;

@SuppressLint("HandlerLeak")
class PlaybackHandler extends Handler {
	final ChatListAdapter owner;
	
	PlaybackHandler(ChatListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			int position = msg.arg1;
			if (position < owner.items.size()) {
				Chat chat = owner.items.get(position);
				chat.setContentDetail("static");
				Chat chat1 = (Chat) owner.fileHelper
						.findBy("id",
								(Object) chat.getId());
				if (chat1 != null) {
					// The stored row is rewritten only when its content detail differs, and only
					// the contentDetail field is written.
					if (chat1.getContentDetail() == null
							|| !chat1.getContentDetail().equals(
									"static")) {
						chat1.setContentDetail("static");
						owner.fileHelper
								.updateFieldsWithWhere(chat1,
										new String[] { "id" },
										new String[] { "contentDetail" });
					}
				}
			}
		}
		// The list is refreshed for every message, including ones other than what 1.
		owner.notifyDataSetChanged();
	}
}
