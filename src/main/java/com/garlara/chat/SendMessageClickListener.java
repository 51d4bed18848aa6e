/*
 * Sends a chat message of type 35 announcing a thrown xiuqiu. The message names the opposite sex
 * from the session and ends with the chosen text, and the popup closes afterwards.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ConversationMessage;

class SendMessageClickListener implements View.OnClickListener {

    final ChatSidePanel owner;
    final String text;

    SendMessageClickListener(ChatSidePanel owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The owner's activity must be a ChatActivity, because it is cast to one to reach the chat
        // fragment that sends the message.
        ConversationMessage cm = new ConversationMessage();
        cm.setChatType(35);
        StringBuilder sb = new StringBuilder();
        sb.append("我抛出了绣球，抢到绣球的");
        // A male user's message names 女生; any other user's names 男生.
        sb.append(UserSession.isMale() ? "女生" : "男生");
        sb.append("会和我成为");
        sb.append(text);
        cm.setContent(sb.toString());
        ((ChatActivity) owner.activity).getChatFragment().sendMessageWithoutCallback(cm);
        owner.dismissXiuqiuPopup();
    }

}
