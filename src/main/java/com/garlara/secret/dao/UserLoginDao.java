package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.UserLogin;

public class UserLoginDao extends BaseDao<UserLogin> {

    public UserLoginDao(Context context) {
        super(context);
    }
}
