/*
 * Stand-in for the afinal library's table Property (net.tsz.afinal), written for this project: one
 * stored field of an entity and the column that holds it.
 */
package net.tsz.afinal.db.table;

import java.lang.reflect.Field;

import net.tsz.afinal.utils.FieldUtils;

public class Property {
	private final Field field;
	private final String column;

	public Property(Field field) {
		this.field = field;
		this.column = FieldUtils.getColumnByField(field);
	}

	public Field getField() {
		return field;
	}

	public String getFieldName() {
		return field.getName();
	}

	public String getColumn() {
		return column;
	}

	public Class<?> getDataType() {
		return field.getType();
	}

	/** The field's value in entity, as held in Java. */
	public Object getValue(Object entity) {
		return FieldUtils.getFieldValue(entity, field);
	}

	/** The field's value in entity, as bound in SQL (see FieldUtils.toColumnValue). */
	public Object getColumnValue(Object entity) {
		return FieldUtils.toColumnValue(getValue(entity));
	}

	/** Sets the field from a value read from the database. */
	public void setValue(Object entity, Object value) {
		FieldUtils.setFieldValue(entity, field, value);
	}

	/** The SQLite type the column is declared with, so values compare as the field's type. */
	public String getColumnType() {
		Class<?> t = field.getType();
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == short.class || t == Short.class || t == byte.class || t == Byte.class
				|| t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return "TEXT";
	}
}
