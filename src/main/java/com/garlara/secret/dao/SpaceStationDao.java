package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SpaceStation;

public class SpaceStationDao extends BaseDao<SpaceStation> {

    public SpaceStationDao(Context context) {
        super(context);
    }
}
