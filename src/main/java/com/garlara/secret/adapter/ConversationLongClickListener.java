/*
 * Opens the action menu for a conversation when its avatar is long-pressed, giving the adapter's
 * menuHelper a new ConversationMenuListener bound to that conversation.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Conversation;

class ConversationLongClickListener implements View.OnLongClickListener {
    final ConversationGroupAdapter adapter;
    final Conversation conversation;

    ConversationLongClickListener(ConversationGroupAdapter adapter, Conversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.menuHelper.showConversationMenu(conversation, adapter.new ConversationMenuListener(conversation));
        // Returning true consumes the long press, so the ordinary click listener does not also
        // select the row.
        return true;
    }
}
