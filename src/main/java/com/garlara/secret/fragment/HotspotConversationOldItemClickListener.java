/*
 * Opens a chat for a tapped row of the older conversation list, where one row sits before the
 * first conversation.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Conversation;

class HotspotConversationOldItemClickListener implements AdapterView.OnItemClickListener {

    final HotspotConversationFragmentOld fragment;

    HotspotConversationOldItemClickListener(HotspotConversationFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position must lie between 1 and the list size; e.g. with 4 conversations only positions
        // 1 to 4 pass, and position 4 maps to index 3.
        if (fragment.conversations != null && fragment.conversations.size() > 0
                && position > 0 && position <= fragment.conversations.size()) {
            Conversation conversation = fragment.conversations.get(position - 1);
            // A null entry opens nothing.
            if (conversation != null) {
                fragment.chatExecutor.openChat(conversation.getCid());
            }
        }
    }

}
