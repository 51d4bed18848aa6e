/*
 * Stand-in for the afinal library's TableInfo (net.tsz.afinal), written for this project: what an
 * entity class's table looks like, worked out once by reflection and kept per class. The table is
 * @Table(name) or the class name with dots turned into underscores; the key is found by
 * FieldUtils.getPrimaryKeyField; every other stored field is in propertyMap, by column.
 */
package net.tsz.afinal.db.table;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.utils.FieldUtils;

public class TableInfo {
	private static final Map<String, TableInfo> TABLES = new HashMap<String, TableInfo>();

	private final String className;
	private final String tableName;
	private final Id id;
	/** The stored fields other than the key, by column name, in declaration order. */
	public final LinkedHashMap<String, Property> propertyMap = new LinkedHashMap<String, Property>();
	private final Map<String, Property> byLowerColumn = new HashMap<String, Property>();
	private volatile boolean checkDatabese;

	private TableInfo(Class<?> clazz) {
		className = clazz.getName();
		Table table = clazz.getAnnotation(Table.class);
		if (table != null && table.name().trim().length() > 0) {
			tableName = table.name().trim();
		} else {
			tableName = className.replace('.', '_');
		}
		Field idField = FieldUtils.getPrimaryKeyField(clazz);
		id = idField == null ? null : new Id(idField);
		for (Field f : FieldUtils.getStoredFields(clazz)) {
			if (f.equals(idField)) {
				continue;
			}
			Property p = new Property(f);
			if (!propertyMap.containsKey(p.getColumn())) {
				propertyMap.put(p.getColumn(), p);
				byLowerColumn.put(p.getColumn().toLowerCase(), p);
			}
		}
	}

	public static TableInfo get(Class<?> clazz) {
		if (clazz == null) {
			throw new IllegalArgumentException("table info get error, because the clazz is null");
		}
		synchronized (TABLES) {
			TableInfo info = TABLES.get(clazz.getName());
			if (info == null) {
				info = new TableInfo(clazz);
				TABLES.put(clazz.getName(), info);
			}
			return info;
		}
	}

	public String getClassName() {
		return className;
	}

	public String getTableName() {
		return tableName;
	}

	/** The key property, or null when the entity has none. */
	public Id getId() {
		return id;
	}

	/**
	 * The property held in column, the key included; SQLite matches column names in any case, and
	 * so does this. Null for a column the entity lacks.
	 */
	public Property getPropertyByColumn(String column) {
		if (id != null && id.getColumn().equalsIgnoreCase(column)) {
			return id;
		}
		Property p = propertyMap.get(column);
		return p != null ? p : byLowerColumn.get(column.toLowerCase());
	}

	/** True once the table is known to exist in the database. */
	public boolean isCheckDatabese() {
		return checkDatabese;
	}

	public void setCheckDatabese(boolean checkDatabese) {
		this.checkDatabese = checkDatabese;
	}
}
