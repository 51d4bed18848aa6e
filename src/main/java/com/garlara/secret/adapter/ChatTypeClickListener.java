/*
 * Tap handler for a lucky-money message whose content detail starts with an ID followed by a
 * colon. It passes that ID, the chat text and the type given at construction to the adapter's
 * lucky-money popups.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.entity.Chat;

class ChatTypeClickListener implements View.OnClickListener {

    final Chat chat;
    final int type;
    final ChatAdapter adapter;

    ChatTypeClickListener(ChatAdapter adapter, Chat chat, int type) {
        this.adapter = adapter;
        this.chat = chat;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        String content = chat.getContentDetail();
        if (null != content && content.contains(":")) {
            // Only the text before the first colon is used, so "123:abc" gives ID "123". ":abc"
            // gives an empty ID, and the tap does nothing.
            String[] datas = content.split(":");
            if (null != datas && datas.length > 0) {
                String dataID = datas[0];
                if (!TextUtils.isEmpty(dataID)) {
                    // conversation must not be null here; conversation type 102 sets the fourth
                    // checkLuckyMoney argument (isSender) to true.
                    adapter.luckyMoneyPopups.checkLuckyMoney(dataID, chat.getContent(), type,
                            102 == adapter.conversation.getType(), chat, null);
                }
            }
        }
    }

}
