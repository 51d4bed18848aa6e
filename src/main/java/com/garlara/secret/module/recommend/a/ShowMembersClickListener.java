/*
 * Click handler for the member-list control of a school conversation row: it starts
 * SchChatMembersActivity from the adapter's context, passing the conversation captured at bind
 * time as the "conversation" extra.
 */
package com.garlara.secret.module.recommend.a;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.module.school.SchChatMembersActivity;

class ShowMembersClickListener implements View.OnClickListener {

    final ConversationAdapter adapter; // 定义外围类的引用
    final Conversation conversation;

    // 接收外围类的引用,用于调用外围类的方法
    ShowMembersClickListener(ConversationAdapter adapter, Conversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SchChatMembersActivity.class);
        intent.putExtra("conversation", conversation);
        adapter.context.startActivity(intent);
    }
}
