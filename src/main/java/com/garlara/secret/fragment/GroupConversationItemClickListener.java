/*
 * Opens the tapped recommended conversation, found by list position in
 * owner.recommendConversations and opened by its cid.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Conversation;

class GroupConversationItemClickListener implements AdapterView.OnItemClickListener {

    final GroupConversationListFragment owner;

    GroupConversationItemClickListener(GroupConversationListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes recommendConversations directly, so the list view must show that
        // same list in the same order, with no header rows.
        Conversation conversation = owner.recommendConversations.get(position);
        owner.conversationOpener.openConversation(conversation.getCid());
    }
}
