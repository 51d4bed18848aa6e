package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.FriendContracts;

public class FriendContactsDao extends BaseDao<FriendContracts> {

    public FriendContactsDao(Context context) {
        super(context);
    }
}
