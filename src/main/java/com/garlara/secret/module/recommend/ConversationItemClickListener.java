/*
 * Opens the tapped conversation by passing its cid to the presenter's dataExecutor, and records a
 * click event through ImageUtils.
 */
package com.garlara.secret.module.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Conversation;

class ConversationItemClickListener implements
        AdapterView.OnItemClickListener {
    final SeekSearchPresenter owner;

    ConversationItemClickListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // List positions sit two ahead of conversations indexes, so position 2 maps to
        // conversations[0]. Positions 0 and 1, and anything past the end of the list, are ignored.
        int index = position - 2;
        if (index < 0 || index >= owner.conversations.size()) {
            return;
        }
        Conversation conversation = owner.conversations
                .get(position - 2);
        owner.dataExecutor.loadConversation(conversation.getCid());

        ImageUtils.trackUmengEvent(owner.hostActivity, "Discover_Con_Click");

    }
}
