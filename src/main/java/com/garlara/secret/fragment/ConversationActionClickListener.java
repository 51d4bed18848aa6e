/*
 * Dialog button handler bound to one conversation; any button passes that conversation and the
 * value 50 to messageSender.getConversationAction.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

class ConversationActionClickListener implements DialogInterface.OnClickListener {
    private final ChatFragment fragment;
    private final Conversation conversation;

    /**
     * The conversation object is fixed here, so a later switch of the fragment's current
     * conversation does not change which one is sent.
     */
    ConversationActionClickListener(ChatFragment fragment, Conversation con) {
        this.fragment = fragment;
        this.conversation = con;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Joins: the conversation action request sets the user's authority to 50 (member).
        fragment.messageSender.getConversationAction(conversation, 50);
    }
}
