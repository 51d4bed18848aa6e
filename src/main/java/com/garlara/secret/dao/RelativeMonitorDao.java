package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.RelativeMonitor;

public class RelativeMonitorDao extends BaseDao<RelativeMonitor> {

    public RelativeMonitorDao(Context context) {
        super(context);
    }
}
