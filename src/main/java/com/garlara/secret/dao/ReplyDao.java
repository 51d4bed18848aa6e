package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.Reply;

public class ReplyDao extends BaseDao<Reply> {

    public ReplyDao(Context context) {
        super(context);
    }
}
