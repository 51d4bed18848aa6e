package com.garlara.secret.adapter;

import android.content.DialogInterface;

/**
 * Confirms deletion by sending the delete operation; the dialog stays open until the request
 * finishes.
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener{

	final ChatAdapter.AudioCallback holder;

	DeleteConfirmClickListener(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The arguments 0 and 1 are passed as they stand to sendOperation.
		holder.adapter.chatManager.sendOperation(holder.chat.getPosterId(), holder.chat
				.getCid(), holder.chat.getChildId(), 0, 1,
				new DeleteChatCallback(this, dialog));
	}
}
