/*
 * Result callback that fills a card with a group conversation: icon, topic, member count and
 * notice.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ConversationBinder implements BaseExcutor.ResultCallback<Conversation> {
	final ChatAdapter adapter;
	final ChatAdapter.CardHolder holder;

    public void onResult(Conversation conversation) {
        // A null result leaves the card unchanged.
        if (conversation != null) {
            ImageUtils.displayImage(adapter.chatActivity, conversation.getIcon(), holder.cardAvatar);
            holder.titleText.setText(conversation.getConversationTopic());
            // For example, 12 members gives the text 12人参加.
            holder.typeInfoText.setText(conversation.getMemberSize() + "人参加");
            String notice = conversation.getNotice();
            // A null or empty notice falls back to 加入我们吧！, so the content line is never blank.
            if (TextUtils.isEmpty(notice)) {
                notice = "加入我们吧！";
            }
            holder.contentText.setText(notice);
        }
    }

    ConversationBinder(ChatAdapter adapter, ChatAdapter.CardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
