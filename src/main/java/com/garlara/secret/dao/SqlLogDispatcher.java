package com.garlara.secret.dao;

import com.garlara.secret.api.MediaFileUtils;

import net.tsz.afinal.FinalDb;

/**
 * Appends each SQL statement, followed by a blank line, to sql_log.sql.
 */
class SqlLogDispatcher implements FinalDb.SqlDispatcher{
	final BaseDao dao;

	SqlLogDispatcher(BaseDao dao) {
		this.dao = dao;
	}

	@Override
	public void dispatch(String sql) {
		MediaFileUtils.appendJsonFile(sql+"\n\n", "sql_log.sql");
	}
	
}
