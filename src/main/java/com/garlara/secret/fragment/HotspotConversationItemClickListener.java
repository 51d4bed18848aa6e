/*
 * Opens a chat for the conversation under a tapped row of the hotspot conversation list, turning
 * list positions into indexes of the fragment's conversations.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Conversation;

class HotspotConversationItemClickListener implements AdapterView.OnItemClickListener {

    final HotspotConversationFragment fragment;

    HotspotConversationItemClickListener(HotspotConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list ends the method, so taps before any load do nothing.
        if (fragment.conversations != null && fragment.conversations.size() > 0) {
            // two rows sit above the first conversation
            int correctPosition = position - 2;
            // Positions 0 and 1 give negative indexes and are ignored; position 2 maps to index 0,
            // and positions past the end are dropped as well.
            if (correctPosition >= 0 && fragment.conversations.size() > correctPosition) {
                Conversation conversation = fragment.conversations.get(correctPosition);
                // A null entry is skipped.
                if (conversation != null) {
                    fragment.chatExecutor.openChat(conversation.getCid());
                }
            }
        }
    }

}
