package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.Backgroud;

public class BackgroundDao extends BaseDao<Backgroud> {

    public BackgroundDao(Context context) {
        super(context);
    }
}
