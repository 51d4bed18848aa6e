/*
 * Handler for the chat adapter. A message whose what is 1 and that carries a Chat marks that
 * chat's contentDetail as "static" in memory and in the database. Every message, of any kind, ends
 * with the list being redrawn.
 */
package com.garlara.secret.adapter;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.entity.Chat;

class ContentDetailHandler extends Handler {
    final PosterChatAdapter chatAdapter;

    ContentDetailHandler(PosterChatAdapter chatAdapter) {
        super();
        this.chatAdapter = chatAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && message.obj instanceof Chat) {
            Chat chat = (Chat) message.obj;
            chat.setContentDetail("static");
            // The stored row is looked up by id and written only if its contentDetail is not
            // already "static", so repeat messages cost no database update; a missing row is
            // skipped.
            Chat tmpChat = (Chat)chatAdapter.dbHelper.findByColumn("id", (Object) chat.getId());
            if (tmpChat != null) {
                if (tmpChat.getContentDetail() == null || !tmpChat.getContentDetail().equals("static")) {
                    tmpChat.setContentDetail("static");
                    chatAdapter.dbHelper.updateColumns(tmpChat, new String[]{"id"}, new String[]{"contentDetail"});
                }
            }
        }
        chatAdapter.notifyDataSetChanged();
    }
}
