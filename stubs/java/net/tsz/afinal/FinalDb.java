/*
 * Stand-in for the afinal library's FinalDb (net.tsz.afinal), written for this project: a small
 * object store over the real SQLite (android.database.sqlite). Each entity class has a table made
 * from its fields by reflection (TableInfo, SqlBuilder), created the first time the class is used;
 * entity values are bound as arguments. One FinalDb is kept per database name.
 */
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.CursorUtils;
import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.sqlite.SqlInfo;
import net.tsz.afinal.db.table.Id;
import net.tsz.afinal.db.table.TableInfo;

public class FinalDb {
	private static final String TAG = "FinalDb";
	private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

	/** Called when the database file holds an older version than the one asked for. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	/** Receives each SQL statement FinalDb runs. */
	public interface SqlDispatcher {
		void dispatch(String sql);
	}

	/** How a FinalDb was opened; the dispatcher may be set afterwards. */
	public static class DaoConfig {
		private Context context;
		private String dbName = "afinal.db";
		private boolean debug = true;
		private int dbVersion = 1;
		private DbUpdateListener dbUpdateListener;
		private volatile SqlDispatcher dispatcher;

		public Context getContext() {
			return context;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		public String getDbName() {
			return dbName;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}

		public boolean isDebug() {
			return debug;
		}

		public void setDebug(boolean debug) {
			this.debug = debug;
		}

		public int getDbVersion() {
			return dbVersion;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public DbUpdateListener getDbUpdateListener() {
			return dbUpdateListener;
		}

		public void setDbUpdateListener(DbUpdateListener dbUpdateListener) {
			this.dbUpdateListener = dbUpdateListener;
		}

		public SqlDispatcher getDispatcher() {
			return dispatcher;
		}

		public void setDispatcher(SqlDispatcher dispatcher) {
			this.dispatcher = dispatcher;
		}
	}

	private final DaoConfig config;
	private final SQLiteDatabase db;

	private FinalDb(DaoConfig config) {
		this.config = config;
		this.db = new OpenHelper(config).getWritableDatabase();
	}

	/**
	 * Opens (creating or upgrading) the database dbName in the app's database folder. A name already
	 * open returns its FinalDb, as first opened.
	 */
	public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			DbUpdateListener dbUpdateListener) {
		DaoConfig config = new DaoConfig();
		config.setContext(context);
		config.setDbName(dbName);
		config.setDebug(isDebug);
		config.setDbVersion(dbVersion);
		config.setDbUpdateListener(dbUpdateListener);
		return create(config);
	}

	public static FinalDb create(DaoConfig config) {
		if (config == null || config.getContext() == null) {
			throw new IllegalArgumentException("FinalDb needs a context");
		}
		synchronized (INSTANCES) {
			FinalDb fd = INSTANCES.get(config.getDbName());
			if (fd == null || !fd.db.isOpen()) {
				fd = new FinalDb(config);
				INSTANCES.put(config.getDbName(), fd);
			}
			return fd;
		}
	}

	public DaoConfig getConfig() {
		return config;
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}

	// ---- writing ----

	/** Inserts entity; a whole-number key left 0 is given by SQLite and set on the entity. */
	public void save(Object entity) {
		checkTableExist(entity.getClass());
		SqlInfo info = SqlBuilder.buildInsertSql(entity);
		TableInfo table = TableInfo.get(entity.getClass());
		Id id = table.getId();
		if (info == null) {
			// nothing set: a row of defaults
			String sql = "INSERT INTO " + table.getTableName() + " DEFAULT VALUES";
			debugSql(sql);
			db.execSQL(sql);
		} else {
			exeSqlInfo(info);
		}
		if (id != null && id.isAutoIncrement() && id.isUnset(entity)) {
			Cursor c = db.rawQuery("SELECT last_insert_rowid()", null);
			try {
				if (c.moveToFirst()) {
					id.setValue(entity, c.getLong(0));
				}
			} finally {
				c.close();
			}
		}
	}

	/** Updates the row of entity's key with its fields that are not null. */
	public void update(Object entity) {
		checkTableExist(entity.getClass());
		exeSqlInfo(SqlBuilder.getUpdateSqlAsSqlInfo(entity));
	}

	/** Deletes the row of entity's key. */
	public void delete(Object entity) {
		checkTableExist(entity.getClass());
		Id id = TableInfo.get(entity.getClass()).getId();
		if (id == null) {
			throw new IllegalArgumentException(entity.getClass().getName() + " has no key field");
		}
		exeSqlInfo(SqlBuilder.buildDeleteSqlById(entity.getClass(), id.getValue(entity)));
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		checkTableExist(clazz);
		String sql = SqlBuilder.buildDeleteSql(clazz, strWhere);
		debugSql(sql);
		db.execSQL(sql);
	}

	public void deleteAll(Class<?> clazz) {
		deleteByWhere(clazz, null);
	}

	// ---- reading ----

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null, null);
	}

	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		return findAllByWhere(clazz, null, orderBy);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return findAllByWhere(clazz, strWhere, null);
	}

	/** Rows matching strWhere in orderBy order; orderBy may carry a LIMIT, or be only one. */
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
		checkTableExist(clazz);
		StringBuilder sb = new StringBuilder(SqlBuilder.getSelectSQLByWhere(clazz, strWhere));
		SqlBuilder.appendOrderBy(sb, orderBy);
		return query(clazz, sb.toString());
	}

	/** Rows of a whole SELECT statement, read as clazz. */
	public <T> List<T> findAllBySql(Class<T> clazz, String strSQL) {
		checkTableExist(clazz);
		return query(clazz, strSQL);
	}

	/** The first row of strSQL, or null when it gives none. */
	public DbModel findDbModelBySQL(String strSQL) {
		debugSql(strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);
		try {
			if (cursor.moveToNext()) {
				return CursorUtils.getDbModel(cursor);
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	public List<DbModel> findDbModelListBySQL(String strSQL) {
		debugSql(strSQL);
		List<DbModel> list = new ArrayList<DbModel>();
		Cursor cursor = db.rawQuery(strSQL, null);
		try {
			while (cursor.moveToNext()) {
				list.add(CursorUtils.getDbModel(cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private <T> List<T> query(Class<T> clazz, String sql) {
		debugSql(sql);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				list.add(CursorUtils.getEntity(cursor, clazz, this));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	// ---- tables ----

	/** Creates clazz's table when the database lacks it. */
	private void checkTableExist(Class<?> clazz) {
		TableInfo table = TableInfo.get(clazz);
		if (!tableIsExist(table)) {
			String sql = SqlBuilder.getCreatTableSQL(clazz);
			debugSql(sql);
			db.execSQL(sql);
			table.setCheckDatabese(true);
		}
	}

	private boolean tableIsExist(TableInfo table) {
		if (table.isCheckDatabese()) {
			return true;
		}
		Cursor cursor = db.rawQuery(
				"SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table.getTableName() });
		try {
			if (cursor.moveToNext() && cursor.getInt(0) > 0) {
				table.setCheckDatabese(true);
				return true;
			}
			return false;
		} finally {
			cursor.close();
		}
	}

	private static void dropAllTables(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery(
				"SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'"
						+ " AND name <> 'android_metadata'", null);
		List<String> names = new ArrayList<String>();
		try {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		for (String name : names) {
			db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
		}
	}

	private void exeSqlInfo(SqlInfo info) {
		debugSql(info.getSql());
		db.execSQL(info.getSql(), info.getBindArgsAsArray());
	}

	private void debugSql(String sql) {
		if (config.isDebug()) {
			Log.d(TAG, ">>>>>>  " + sql);
		}
		SqlDispatcher dispatcher = config.getDispatcher();
		if (dispatcher != null) {
			dispatcher.dispatch(sql);
		}
	}

	private static class OpenHelper extends SQLiteOpenHelper {
		private final DbUpdateListener listener;

		OpenHelper(DaoConfig config) {
			super(config.getContext(), config.getDbName(), null, config.getDbVersion());
			this.listener = config.getDbUpdateListener();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// tables are made from the entity classes as they are first used
		}

		/**
		 * Hands the upgrade to the listener. Without one, the old tables are dropped, and each is
		 * made again from its entity class, with the current columns, when next used.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (listener != null) {
				listener.onUpgrade(db, oldVersion, newVersion);
			} else {
				dropAllTables(db);
			}
		}
	}
}
