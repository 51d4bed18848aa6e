package com.garlara.secret.dao;

import android.content.Context;

/**
 * Read state of the chats: the unread system messages, under the name the chat screen uses.
 */
public class ChatStateDao extends SystemMessageUnreadDao {

    public ChatStateDao(Context context) {
        super(context);
    }
}
