/*
 * Stand-in for the afinal library's DbModel (net.tsz.afinal), written for this project: one row of
 * a free query, column name to value (Long, Double, String, byte[] or null, as SQLite gave it).
 */
package net.tsz.afinal.db.sqlite;

import java.util.Date;
import java.util.HashMap;

import net.tsz.afinal.utils.FieldUtils;

public class DbModel {
	private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

	public Object get(String column) {
		return dataMap.get(column);
	}

	public void set(String column, Object value) {
		dataMap.put(column, value);
	}

	public HashMap<String, Object> getDataMap() {
		return dataMap;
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

	public float getFloat(String column) {
		Object v = FieldUtils.convert(float.class, dataMap.get(column));
		return v == null ? 0f : (Float) v;
	}

	public double getDouble(String column) {
		Object v = FieldUtils.convert(double.class, dataMap.get(column));
		return v == null ? 0d : (Double) v;
	}

	public boolean getBoolean(String column) {
		Object v = FieldUtils.convert(boolean.class, dataMap.get(column));
		return v != null && (Boolean) v;
	}

	/** A date stored as SDF text or milliseconds; null when absent or unreadable. */
	public Date getDate(String column) {
		return (Date) FieldUtils.convert(Date.class, dataMap.get(column));
	}

	@Override
	public String toString() {
		return dataMap.toString();
	}
}
