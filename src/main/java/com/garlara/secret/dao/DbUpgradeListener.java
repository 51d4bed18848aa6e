package com.garlara.secret.dao;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;

/**
 * Hands the framework's upgrade callback on to the owning dao's upgradeDatabase.
 */
class DbUpgradeListener implements FinalDb.DbUpdateListener {
	final BaseDao dao;

	DbUpgradeListener(BaseDao dao) {
		this.dao = dao;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dao.upgradeDatabase(db, oldVersion, newVersion);
	}
	
}
