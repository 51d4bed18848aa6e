/*
 * Binds the generic BaseDao storage to AlbumNotice rows and adds no queries of its own.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.AlbumNotice;

/**
 * <p/>
 * Description:简单表实现
 */
public class AlbumNoticeDao extends BaseDao<AlbumNotice> {

    public AlbumNoticeDao(Context context) {
        super(context);
    }
}
