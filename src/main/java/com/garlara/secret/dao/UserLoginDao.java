package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.UserLogin;

/**
 * Days on which a user has logged in, for the first-login reward.
 */
public class UserLoginDao extends BaseDao<UserLogin> {

    public UserLoginDao(Context context) {
        super(context);
    }

    public UserLogin findByUserAndLoginDate(String userId, String loginDate) {
        return findFirst(QueryBuilder.create().where("userID", userId).where("loginDate", loginDate));
    }
}
