package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.Conversation;

public class ConversationDao extends BaseDao<Conversation> {

    public ConversationDao(Context context) {
        super(context);
    }
}
