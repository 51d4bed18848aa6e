package com.garlara.secret.adapter;

import android.content.DialogInterface;

/**
 * Confirms sending a wink (秋波) to the poster; the dialog stays open until the request finishes.
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener{

	final ChatAdapter.AudioCallback holder;

	DeleteConfirmClickListener(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sends the wink (秋波) prop to the poster: pid 0, type 1.
		holder.adapter.chatManager.sendProps(holder.chat.getPosterId(), holder.chat
				.getCid(), holder.chat.getChildId(), 0, 1,
				new DeleteChatCallback(this, dialog));
	}
}
