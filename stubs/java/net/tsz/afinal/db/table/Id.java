/*
 * Stand-in for the afinal library's table Id (net.tsz.afinal), written for this project: the key
 * property of an entity. A whole-number key is filled by SQLite when the entity leaves it 0.
 */
package net.tsz.afinal.db.table;

import java.lang.reflect.Field;

public class Id extends Property {

	public Id(Field field) {
		super(field);
	}

	/** True for int, long and their wrappers: the key is INTEGER PRIMARY KEY AUTOINCREMENT. */
	public boolean isAutoIncrement() {
		Class<?> t = getDataType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	/** True when entity's key is unset (null, or 0 for a whole number), so SQLite must give one. */
	public boolean isUnset(Object entity) {
		Object v = getValue(entity);
		return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
	}
}
