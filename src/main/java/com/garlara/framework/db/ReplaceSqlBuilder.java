/*
 * Builds a SQLite REPLACE INTO statement for an entity, with one bind placeholder per saved column
 * and the values added in the same order. For columns name and age on table user it yields
 * "REPLACE INTO user (name,age) VALUES ( ?,?)".
 */
package com.garlara.framework.db;

import java.util.List;

import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.sqlite.SqlInfo;
import net.tsz.afinal.db.table.KeyValue;
import net.tsz.afinal.db.table.TableInfo;

public class ReplaceSqlBuilder {
	public static SqlInfo buildReplaceSql(Object entity){
		// Stays null when the entity yields no key-values, so callers must check the result.
		SqlInfo sqlInfo = null;
		List<KeyValue> keyValues =  SqlBuilder.getSaveKeyValueListByEntity(entity);
		StringBuffer sb = new StringBuffer();
		
		if (keyValues != null && keyValues.size() > 0) {
			sqlInfo = new SqlInfo();
			sb.append("REPLACE INTO ");
			sb.append(TableInfo.get(entity.getClass()).getTableName());
			sb.append(" (");
			for (KeyValue kv : keyValues) {
				sb.append(kv.getKey()).append(",");
				sqlInfo.addValue(kv.getValue());
			}
			// Drops the trailing comma after the last column name.
			sb.deleteCharAt(sb.length() - 1);
			sb.append(") VALUES ( ");
			int size = keyValues.size();
			for (int i = 0; i < size; i++) {
				sb.append("?,");
			}
			sb.deleteCharAt(sb.length() - 1);
			
			sb.append(")");
			sqlInfo.setSql(sb.toString());
		}
	
		return sqlInfo;
		
	}
}
