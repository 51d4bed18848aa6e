/*
 * Result callback that loads a conversation's icon into the card avatar and leaves the card's text
 * views alone.
 */
package com.garlara.secret.adapter;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ConversationIconBinder implements BaseExcutor.ResultCallback<Conversation> {
	final ChatAdapter adapter;
	final ChatAdapter.CardHolder holder;

    public void onResult(Conversation conversation) {
        // A null result is ignored.
        if (conversation != null) {
            ImageUtils.displayImage(adapter.chatActivity, conversation.getIcon(), holder.cardAvatar);
        }
    }

    ConversationIconBinder(ChatAdapter adapter, ChatAdapter.CardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
