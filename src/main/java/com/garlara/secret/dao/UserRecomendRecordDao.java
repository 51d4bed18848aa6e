package com.garlara.secret.dao;

import android.content.Context;

public class UserRecomendRecordDao extends BaseDao<Object> {

    public UserRecomendRecordDao(Context context) {
        super(context);
    }
}
