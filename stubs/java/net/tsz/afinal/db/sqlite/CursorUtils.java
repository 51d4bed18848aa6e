/*
 * Stand-in for the afinal library's CursorUtils (net.tsz.afinal), written for this project: turns
 * the current row of a cursor into an entity (columns matched to its table's properties) or into a
 * DbModel.
 */
package net.tsz.afinal.db.sqlite;

import android.database.Cursor;

import java.lang.reflect.Constructor;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.table.Property;
import net.tsz.afinal.db.table.TableInfo;

public class CursorUtils {

	/**
	 * Builds a clazz (through its no-argument constructor) from the cursor's current row. Columns
	 * that no field holds are passed over. db is the database the row came from; entities here
	 * have no relations to load through it.
	 */
	public static <T> T getEntity(Cursor cursor, Class<T> clazz, FinalDb db) {
		if (cursor == null) {
			return null;
		}
		T entity = newInstance(clazz);
		TableInfo table = TableInfo.get(clazz);
		int count = cursor.getColumnCount();
		for (int i = 0; i < count; i++) {
			Property p = table.getPropertyByColumn(cursor.getColumnName(i));
			if (p != null) {
				p.setValue(entity, readValue(cursor, i));
			}
		}
		return entity;
	}

	/** The cursor's current row as a DbModel. */
	public static DbModel getDbModel(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		DbModel model = new DbModel();
		int count = cursor.getColumnCount();
		for (int i = 0; i < count; i++) {
			model.set(cursor.getColumnName(i), readValue(cursor, i));
		}
		return model;
	}

	/** A column's value as SQLite holds it: Long, Double, String, byte[] or null. */
	static Object readValue(Cursor cursor, int i) {
		switch (cursor.getType(i)) {
			case Cursor.FIELD_TYPE_NULL:
				return null;
			case Cursor.FIELD_TYPE_INTEGER:
				return cursor.getLong(i);
			case Cursor.FIELD_TYPE_FLOAT:
				return cursor.getDouble(i);
			case Cursor.FIELD_TYPE_BLOB:
				return cursor.getBlob(i);
			default:
				return cursor.getString(i);
		}
	}

	static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> c = clazz.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + clazz.getName()
					+ " (it needs a constructor without arguments)", e);
		}
	}
}
