package com.garlara.secret.dao;

import android.content.Context;

public class ChatStateDao extends BaseDao<Object> {

    public ChatStateDao(Context context) {
        super(context);
    }
}
