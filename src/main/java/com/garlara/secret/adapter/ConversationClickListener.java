/*
 * Handles a tap on a conversation avatar. It marks that row as selected in the adapter, asks the
 * chat screen to show the tapped conversation, and redraws the list so the selection border moves.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;

class ConversationClickListener implements View.OnClickListener {
    final  ConversationGroupAdapter adapter;
    /**
     * This is an index into the adapter's current page (datas), not into allConversations, because
     * markSelected compares it against datas indices.
     */
    final  int position;
    final  Conversation conversation;

    ConversationClickListener(ConversationGroupAdapter owner,int position, Conversation conversation) {
        this.adapter = owner;
        this.position = position;
        this.conversation = conversation;
    }
    @Override
    public void onClick(View v) {
        //标识选中
        adapter.markSelected(position);
        //切换内容并刷新listView
        ((ChatActivity)adapter.context).getChatFragment().showConversation(conversation);
        adapter.notifyDataSetChanged();
    }
}
