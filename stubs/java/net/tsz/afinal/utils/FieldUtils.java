/*
 * Stand-in for the afinal library's FieldUtils (net.tsz.afinal), written for this project: the
 * reflection that maps an entity's fields to table columns, and the date format (SDF) in which dates
 * are stored as text.
 */
package net.tsz.afinal.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

public class FieldUtils {

	/** Dates are written to and read from the database as text in this format. */
	public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** Formats a date with SDF; SDF is shared, so use goes through its lock. */
	public static String formatDate(Date date) {
		synchronized (SDF) {
			return SDF.format(date);
		}
	}

	/**
	 * Reads a stored date: SDF text, a date-only "yyyy-MM-dd" text, or a number of milliseconds.
	 * Gives null for text in none of these forms.
	 */
	public static Date parseDate(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			synchronized (SDF) {
				return SDF.parse(text);
			}
		} catch (ParseException e) {
			// tried in the other forms below
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(text);
		} catch (ParseException e) {
			// tried as milliseconds below
		}
		try {
			return new Date(Long.parseLong(text.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Types stored in one column: primitives and their wrappers, String, char and dates. */
	public static boolean isBaseDateType(Field field) {
		return isBaseType(field.getType());
	}

	public static boolean isBaseType(Class<?> type) {
		return type.isPrimitive() || type == String.class || type == Integer.class
				|| type == Long.class || type == Short.class || type == Byte.class
				|| type == Float.class || type == Double.class || type == Boolean.class
				|| type == Character.class || type == Date.class || type == java.sql.Date.class
				|| type == java.sql.Timestamp.class;
	}

	public static boolean isTransient(Field field) {
		return field.getAnnotation(Transient.class) != null;
	}

	/**
	 * The fields that are stored: every non-static, non-@Transient field of a stored type, of the
	 * class and of its superclasses (the class's own first).
	 */
	public static List<Field> getStoredFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		java.util.Set<String> names = new java.util.HashSet<String>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || f.isSynthetic() || isTransient(f)
						|| !isBaseDateType(f)) {
					continue;
				}
				// A subclass field hides a superclass one of the same name; SQLite column names
				// ignore case, so "userid" hides "userId" too.
				if (!names.add(f.getName().toLowerCase(java.util.Locale.US))) {
					continue;
				}
				fields.add(f);
			}
		}
		return fields;
	}

	/**
	 * The key field: the one marked @Id, else a field named id, else one named _id; null when the
	 * class has none.
	 */
	public static Field getPrimaryKeyField(Class<?> clazz) {
		List<Field> fields = getStoredFields(clazz);
		for (Field f : fields) {
			if (f.getAnnotation(Id.class) != null) {
				return f;
			}
		}
		for (Field f : fields) {
			if ("id".equals(f.getName())) {
				return f;
			}
		}
		for (Field f : fields) {
			if ("_id".equals(f.getName())) {
				return f;
			}
		}
		return null;
	}

	/** The column of a field: @Id(column) or @Property(column) when given, else the field's name. */
	public static String getColumnByField(Field field) {
		Id id = field.getAnnotation(Id.class);
		if (id != null && id.column().trim().length() > 0) {
			return id.column().trim();
		}
		Property property = field.getAnnotation(Property.class);
		if (property != null && property.column().trim().length() > 0) {
			return property.column().trim();
		}
		return field.getName();
	}

	public static Object getFieldValue(Object entity, Field field) {
		try {
			field.setAccessible(true);
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("cannot read " + field, e);
		}
	}

	/**
	 * Sets a field from a value read back from the database, converting it to the field's type.
	 * A null value leaves a primitive field as it is.
	 */
	public static void setFieldValue(Object entity, Field field, Object value) {
		Object converted = convert(field.getType(), value);
		if (converted == null && field.getType().isPrimitive()) {
			return;
		}
		try {
			field.setAccessible(true);
			field.set(entity, converted);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("cannot set " + field, e);
		}
	}

	/** The value as it is bound in SQL: dates as SDF text, booleans as 1 or 0, chars as text. */
	public static Object toColumnValue(Object value) {
		if (value instanceof Date) {
			return formatDate((Date) value);
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof Character) {
			return value.toString();
		}
		return value;
	}

	/** Converts a value read from a column (Long, Double, String, byte[] or null) to type. */
	public static Object convert(Class<?> type, Object value) {
		if (value == null) {
			return null;
		}
		if (type.isInstance(value)) {
			return value;
		}
		String text = value instanceof byte[] ? new String((byte[]) value) : value.toString();
		Number number = value instanceof Number ? (Number) value : null;
		if (type == String.class) {
			return text;
		}
		if (type == int.class || type == Integer.class) {
			return number != null ? number.intValue() : (int) parseLong(text);
		}
		if (type == long.class || type == Long.class) {
			return number != null ? number.longValue() : parseLong(text);
		}
		if (type == short.class || type == Short.class) {
			return number != null ? number.shortValue() : (short) parseLong(text);
		}
		if (type == byte.class || type == Byte.class) {
			return number != null ? number.byteValue() : (byte) parseLong(text);
		}
		if (type == float.class || type == Float.class) {
			return number != null ? number.floatValue() : (float) parseNumber(text);
		}
		if (type == double.class || type == Double.class) {
			return number != null ? number.doubleValue() : parseNumber(text);
		}
		if (type == boolean.class || type == Boolean.class) {
			if (number != null) {
				return number.intValue() != 0;
			}
			return "1".equals(text.trim()) || "true".equalsIgnoreCase(text.trim());
		}
		if (type == char.class || type == Character.class) {
			return text.length() > 0 ? text.charAt(0) : null;
		}
		if (type == Date.class || type == java.sql.Date.class || type == java.sql.Timestamp.class) {
			Date date = number != null ? new Date(number.longValue()) : parseDate(text);
			if (date == null || type == Date.class) {
				return date;
			}
			return type == java.sql.Date.class ? new java.sql.Date(date.getTime())
					: new java.sql.Timestamp(date.getTime());
		}
		return value;
	}

	private static long parseLong(String text) {
		String t = text.trim();
		if (t.length() == 0 || "null".equals(t)) {
			return 0;
		}
		try {
			return Long.parseLong(t);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(t);
		}
	}

	private static double parseNumber(String text) {
		String t = text.trim();
		if (t.length() == 0 || "null".equals(t)) {
			return 0;
		}
		return Double.parseDouble(t);
	}
}
