package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SpaceInvite;

public class SpaceInviteDao extends BaseDao<SpaceInvite> {

    public SpaceInviteDao(Context context) {
        super(context);
    }
}
