/*
 * Opens a school conversation by its cid when a row is tapped, going through the adapter's
 * ConversationExecutor.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;

class SchoolConversationClickListener implements View.OnClickListener {
    final SchoolConversationAdapter adapter;
    final Conversation conversation;

    SchoolConversationClickListener(SchoolConversationAdapter adapter, Conversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View view) {
        // The executor is built from the adapter's context on the first tap and kept on the
        // adapter, so later taps on any row reuse it.
        if (adapter.joiner == null) {
            adapter.joiner = new ConversationExecutor(adapter.context);
        }


        adapter.joiner.openConversationByCid(conversation.getCid());

    }
}
