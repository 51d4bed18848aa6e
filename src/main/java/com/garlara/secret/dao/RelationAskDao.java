package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.RelationAsk;

public class RelationAskDao extends BaseDao<RelationAsk> {

    public RelationAskDao(Context context) {
        super(context);
    }
}
