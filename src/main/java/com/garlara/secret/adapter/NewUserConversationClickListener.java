/*
 * Opens the conversation for a tapped row. Only positive cids are handled. The stored copy is
 * looked up through the DAO by cid with two zero arguments. If no copy exists, the executor opens
 * the conversation; otherwise face conversations go through Navigator and the rest start
 * ChatActivity with the stored Conversation as an extra.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;

class NewUserConversationClickListener implements View.OnClickListener {
    final NewUserConversationAdapter adapter;
    final Conversation listedConversation;

    NewUserConversationClickListener(NewUserConversationAdapter adapter, Conversation listedConversation) {
        this.adapter = adapter;
        this.listedConversation = listedConversation;
    }

    @Override
    public void onClick(View v) {
        // A cid of 0 or below does nothing.
        if (listedConversation.getCid() > 0) {
            Conversation conversation = adapter.conversationDao.getConversationByKey(listedConversation.getCid(), 0, 0);
            if (conversation == null) {
                // The adapter context is cast to Activity here, so the adapter must be built with
                // an Activity.
                adapter.conversationExecutor.openConversationInActivity(listedConversation.getCid(), (Activity) adapter.context);
            } else {
                if (conversation.isFaces()) {
                    Navigator.openTwofaceConversation(adapter.context, conversation);
                } else {
                    Intent intent = new Intent();
                    // The DAO copy is passed, not the listed row object.
                    intent.putExtra("conversation", conversation);
                    intent.setClass(adapter.context, ChatActivity.class);
                    adapter.context.startActivity(intent);
                }
            }
        }

    }
}
