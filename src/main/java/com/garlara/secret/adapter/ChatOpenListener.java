/*
 * Opens the chat screen for a conversation once its chats have loaded: the String result is
 * ignored, and an intent carrying the Conversation under the extra "conversation" is started from
 * the chat activity reached through the owner chain.
 */
package com.garlara.secret.adapter;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ChatOpenListener implements BaseExcutor.ResultCallback<String> {
    final ConversationResultListener owner;
    final Conversation conversation;

    ChatOpenListener(ConversationResultListener owner, Conversation conversation) {
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public void onResult(String result) {
        Intent intent2Chat = new Intent(owner.owner.adapter.chatActivity, ChatActivity.class);
        intent2Chat.putExtra("conversation", conversation);
        owner.owner.adapter.chatActivity.startActivity(intent2Chat);
    }
}
