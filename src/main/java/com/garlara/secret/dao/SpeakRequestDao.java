package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SpeakRequest;

public class SpeakRequestDao extends BaseDao<SpeakRequest> {

    public SpeakRequestDao(Context context) {
        super(context);
    }
}
