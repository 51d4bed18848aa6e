/*
 * Stand-in for the afinal library's DbModel (net.tsz.afinal), written for this project: one row of
 * a free query, column name to value (Long, Double, String, byte[] or null, as SQLite gave it).
 */
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

import net.tsz.afinal.utils.FieldUtils;

public class DbModel {
	private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

	void set(String column, Object value) {
		dataMap.put(column, value);
	}

	/** The value as text; null for SQL NULL or a column the row lacks. */
	public String getString(String column) {
		Object v = dataMap.get(column);
		if (v == null) {
			return null;
		}
		return v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v);
	}

	/** The value as a number; 0 for SQL NULL or a column the row lacks. */
	public int getInt(String column) {
		Object v = FieldUtils.convert(int.class, dataMap.get(column));
		return v == null ? 0 : (Integer) v;
	}

	public long getLong(String column) {
		Object v = FieldUtils.convert(long.class, dataMap.get(column));
		return v == null ? 0L : (Long) v;
	}

	@Override
	public String toString() {
		return dataMap.toString();
	}
}
