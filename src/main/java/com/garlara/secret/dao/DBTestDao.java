package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.DBTest;

/**
 * Adds nothing to the base dao; all access is inherited.
 */
public class DBTestDao extends BaseDao<DBTest> {

	public DBTestDao(Context context) {
		super(context);
	}

}
