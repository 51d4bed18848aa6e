/*
 * Stand-in for the afinal library's SqlBuilder (net.tsz.afinal), written for this project: builds the
 * SQL that FinalDb and the DAOs run for an entity class, from its TableInfo. Values of entities are
 * always bound as arguments (SqlInfo); only where clauses that callers hand in are put in as text.
 */
package net.tsz.afinal.db.sqlite;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.db.table.Id;
import net.tsz.afinal.db.table.KeyValue;
import net.tsz.afinal.db.table.Property;
import net.tsz.afinal.db.table.TableInfo;

public class SqlBuilder {

	/**
	 * CREATE TABLE IF NOT EXISTS for clazz: the key first (a whole-number key autoincrements), then
	 * one column per stored field, typed INTEGER, REAL or TEXT.
	 */
	public static String getCreatTableSQL(Class<?> clazz) {
		TableInfo table = TableInfo.get(clazz);
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append(table.getTableName()).append(" ( ");
		Id id = table.getId();
		boolean first = true;
		if (id != null) {
			sb.append(quote(id.getColumn()));
			if (id.isAutoIncrement()) {
				sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			} else {
				sb.append(' ').append(id.getColumnType()).append(" PRIMARY KEY");
			}
			first = false;
		}
		for (Property p : table.propertyMap.values()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append(quote(p.getColumn())).append(' ').append(p.getColumnType());
			first = false;
		}
		sb.append(" )");
		return sb.toString();
	}

	/**
	 * The columns and values an insert of entity writes: the key only when the entity sets it
	 * (otherwise SQLite gives one), then every field that is not null.
	 */
	public static List<KeyValue> getSaveKeyValueListByEntity(Object entity) {
		TableInfo table = TableInfo.get(entity.getClass());
		List<KeyValue> list = new ArrayList<KeyValue>();
		Id id = table.getId();
		if (id != null && !id.isUnset(entity)) {
			list.add(new KeyValue(id.getColumn(), id.getColumnValue(entity)));
		}
		for (Property p : table.propertyMap.values()) {
			Object v = p.getColumnValue(entity);
			if (v != null) {
				list.add(new KeyValue(p.getColumn(), v));
			}
		}
		return list;
	}

	/** INSERT INTO table (a,b) VALUES (?,?) for entity; null when it has nothing to write. */
	public static SqlInfo buildInsertSql(Object entity) {
		List<KeyValue> keyValues = getSaveKeyValueListByEntity(entity);
		if (keyValues.isEmpty()) {
			return null;
		}
		SqlInfo info = new SqlInfo();
		StringBuilder sb = new StringBuilder("INSERT INTO ");
		sb.append(TableInfo.get(entity.getClass()).getTableName()).append(" (");
		StringBuilder marks = new StringBuilder();
		for (KeyValue kv : keyValues) {
			sb.append(quote(kv.getKey())).append(',');
			marks.append("?,");
			info.addValue(kv.getValue());
		}
		sb.deleteCharAt(sb.length() - 1);
		marks.deleteCharAt(marks.length() - 1);
		sb.append(") VALUES (").append(marks).append(')');
		info.setSql(sb.toString());
		return info;
	}

	/** DELETE FROM table WHERE where; the whole table when where is empty. */
	public static String buildDeleteSql(Class<?> clazz, String where) {
		StringBuilder sb = new StringBuilder("DELETE FROM ");
		sb.append(TableInfo.get(clazz).getTableName());
		appendWhere(sb, where);
		return sb.toString();
	}

	/** DELETE of the row whose key is idValue. */
	public static SqlInfo buildDeleteSqlById(Class<?> clazz, Object idValue) {
		TableInfo table = TableInfo.get(clazz);
		Id id = requireId(table);
		SqlInfo info = new SqlInfo("DELETE FROM " + table.getTableName() + " WHERE "
				+ quote(id.getColumn()) + " = ?");
		info.addValue(net.tsz.afinal.utils.FieldUtils.toColumnValue(idValue));
		return info;
	}

	/** UPDATE of every stored field of entity that is not null, in the row of its key. */
	public static SqlInfo getUpdateSqlAsSqlInfo(Object entity) {
		TableInfo table = TableInfo.get(entity.getClass());
		Id id = requireId(table);
		Object idValue = id.getColumnValue(entity);
		if (idValue == null) {
			throw new IllegalArgumentException("update of " + table.getClassName()
					+ " needs its key set");
		}
		SqlInfo info = buildUpdateSet(entity, table);
		info.setSql(info.getSql() + " WHERE " + quote(id.getColumn()) + " = ?");
		info.addValue(idValue);
		return info;
	}

	private static SqlInfo buildUpdateSet(Object entity, TableInfo table) {
		SqlInfo info = new SqlInfo();
		StringBuilder sb = new StringBuilder("UPDATE ");
		sb.append(table.getTableName()).append(" SET ");
		for (Property p : table.propertyMap.values()) {
			Object v = p.getColumnValue(entity);
			if (v != null) {
				sb.append(quote(p.getColumn())).append(" = ?,");
				info.addValue(v);
			}
		}
		if (info.getBindArgs().isEmpty()) {
			throw new IllegalArgumentException(table.getClassName() + " has no column to update");
		}
		sb.deleteCharAt(sb.length() - 1);
		info.setSql(sb.toString());
		return info;
	}

	/** SELECT * FROM table. */
	public static String getSelectSQL(Class<?> clazz) {
		return "SELECT * FROM " + TableInfo.get(clazz).getTableName();
	}

	/** SELECT * FROM table WHERE where; every row when where is empty. */
	public static String getSelectSQLByWhere(Class<?> clazz, String where) {
		StringBuilder sb = new StringBuilder(getSelectSQL(clazz));
		appendWhere(sb, where);
		return sb.toString();
	}

	/**
	 * Appends an ORDER BY for orderBy. Text that is only a LIMIT clause (as a paged query without
	 * order hands in) is appended as it is.
	 */
	public static void appendOrderBy(StringBuilder sb, String orderBy) {
		if (orderBy == null) {
			return;
		}
		String t = orderBy.trim();
		if (t.length() == 0) {
			return;
		}
		if (t.regionMatches(true, 0, "LIMIT ", 0, 6)) {
			sb.append(' ').append(t);
		} else {
			sb.append(" ORDER BY ").append(t);
		}
	}

	private static void appendWhere(StringBuilder sb, String where) {
		if (where != null && where.trim().length() > 0) {
			sb.append(" WHERE ").append(where);
		}
	}

	private static Id requireId(TableInfo table) {
		if (table.getId() == null) {
			throw new IllegalArgumentException(table.getClassName()
					+ " has no key field (@Id, id or _id)");
		}
		return table.getId();
	}

	static String quote(String column) {
		return "\"" + column + "\"";
	}
}
