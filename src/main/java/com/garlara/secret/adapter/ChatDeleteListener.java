package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.chat.ChatSidePanel;
import com.garlara.secret.entity.Chat;

/**
 * Handles the delete dialog for one chat.
 */
class ChatDeleteListener implements DialogInterface.OnClickListener {

    final ChatAdapter.ChatClickListener outer;
    final Chat            chat;

    ChatDeleteListener(ChatAdapter.ChatClickListener chatclicklistener, Chat chat1) {
        super();
        this.outer = chatclicklistener;
        this.chat = chat1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ChatSidePanel.sTestShown = true;
        // The chat must be selected first, because option 0 deletes whatever is currently
        // selected.
        outer.outer.chatActivity.getChatFragment().getChatSelector().select(chat.getChatIndex());
        switch (i) {
            case 0:
                // Position 0 deletes the selected chat; position 1 deletes through the deleter.
                outer.outer.chatActivity.getChatFragment().deleteSelectedChat();
                break;
            case 1:
                outer.outer.chatActivity.getChatFragment().getChatDeleter().delete(1);
                break;
            // Any other position selects the chat but deletes nothing.
            default:
                break;
        }
    }
}
