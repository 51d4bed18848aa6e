package com.garlara.chat;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

/**
 * On confirm, sends the wink prop (pid 0, type 1) to the given conversation's user; the chat the
 * server returns is added to the list.
 */
class ConversationBlockListener implements DialogInterface.OnClickListener {
    final ChatSidePanel owner;
    final Conversation conversation;

    ConversationBlockListener(ChatSidePanel chatSidePanel, final Conversation conversation) {
        this.owner = chatSidePanel;
        this.conversation = conversation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user id comes from the passed conversation, but the cid and child id come from the
        // owner's current conversation.
        owner.relationApi.sendProps(conversation.getUserId(), owner.conversation.getCid(), owner.conversation.getChildId(),
                0, 1, new ChatLoadCallback(this, dialog));
    }
}
