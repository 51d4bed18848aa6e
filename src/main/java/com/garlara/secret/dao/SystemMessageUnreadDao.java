package com.garlara.secret.dao;

import android.content.Context;

public class SystemMessageUnreadDao extends BaseDao<Object> {

    public SystemMessageUnreadDao(Context context) {
        super(context);
    }
}
