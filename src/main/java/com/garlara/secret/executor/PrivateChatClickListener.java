/*
 * Positive button of the "already friends" prompt. It asks the owner's ConversationExecutor to
 * open a chat with the friend in the FriendInfo passed in, with fixed extra arguments and a null
 * callback.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.entity.FriendInfo;

class PrivateChatClickListener implements DialogInterface.OnClickListener {
    final FriendContactsExecutor owner;
    final FriendInfo info;

    PrivateChatClickListener(FriendContactsExecutor owner, FriendInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback is passed, so nothing here waits for the chat request's result.
        owner.conversationExecutor.requestChat(info.getFriendid(), 1, 8, null);
    }
}
