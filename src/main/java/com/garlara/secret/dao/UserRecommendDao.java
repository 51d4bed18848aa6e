package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.UserRecommend;

public class UserRecommendDao extends BaseDao<UserRecommend> {

    public UserRecommendDao(Context context) {
        super(context);
    }
}
