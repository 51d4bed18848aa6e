package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SearchHistory;

public class SearchHistoryDao extends BaseDao<SearchHistory> {

    public SearchHistoryDao(Context context) {
        super(context);
    }
}
