/*
 * Gives DBTest records the inherited DBService operations and adds none of its own.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.DBTest;

public class DbTestService extends DBService<DBTest> {

	public DbTestService(Context context) {
		super(context);
	}
	
}
