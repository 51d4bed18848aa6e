package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.ToutiaoNotice;

public class ToutiaoNoticeDao extends BaseDao<ToutiaoNotice> {

    public ToutiaoNoticeDao(Context context) {
        super(context);
    }
}
