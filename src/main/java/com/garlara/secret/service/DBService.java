/*
 * Provides a generic SQLite data-access base for one entity type per subclass, built on the afinal
 * FinalDb library plus raw SQL on the same database handle. The constructor reads the entity class
 * from the subclass's generic type argument, derives its table name, then opens the shared
 * database and adds missing indexes in a transaction. Finders, deleters and updaters build WHERE
 * text from field names and values, mostly through buildWhereSql, and pass it to FinalDb or
 * execSQL. On a schema version change, onUpdateTable adds missing columns to known tables, copies
 * legacy values, empties one table and then recreates indexes, all in one transaction.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlara.framework.db.IlunSqlBuilder;
import com.garlara.framework.util.ReflectionUtils;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.Config;

import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.sqlite.SqlInfo;
import net.tsz.afinal.db.table.TableInfo;
import net.tsz.afinal.utils.FieldUtils;

public abstract class DBService<T> {
    /**
     * Database file name passed to FinalDb; every subclass instance opens this same file.
     */
    public static final String  DB_NAME       = "com_garlara_secret.db";

    /**
     * FinalDb handle created in initFd; the ORM-style finders, save, update and delete calls go
     * through it.
     */
    protected FinalDb           fd;
    /**
     * Raw handle taken from fd, used for transactions, execSQL with bind arguments and
     * sqlite_master lookups.
     */
    protected SQLiteDatabase    database;

    /**
     * Entity class resolved in the constructor from the subclass's type argument; FinalDb uses it
     * to choose the table and map rows.
     */
    protected Class<T>          clazz;
    /**
     * Table name derived from clazz, used only by the map-based update to build its UPDATE
     * statement.
     */
    protected String            tableName;
    
    /**
     * Fixed table names used by createIndex and onUpdateTable; each has the same form the
     * constructor derives from an entity class name, so both refer to the same tables.
     */
    private String conversationTable = "com_garlara_secret_entity_Conversation";
    private String chatTable = "com_garlara_secret_entity_Chat";
    private String redPointTable = "com_garlara_secret_entity_RedPoint";
    private String hotspotTable = "com_garlara_secret_entity_Hotspot";
    private String friendInfoTable = "com_garlara_secret_entity_FriendInfo";
    private String friendRequestTable = "com_garlara_secret_entity_FriendRequest";
    private String friendContractsTable = "com_garlara_secret_entity_FriendContracts";
    private String conversationConfigTable = "com_garlara_secret_entity_ConversationConfig";
    private String relationAskTable = "com_garlara_secret_entity_RelationAsk";

    /**
     * Android context handed to FinalDb.create when the database is opened.
     */
    public Context              context;

    /**
     * Subclasses must extend this class directly with a concrete type argument, for example
     * DBService<Chat>, because the constructor reads that argument by reflection.
     */
    public DBService(Context context) {
        this.context = context;
        // If the direct superclass is not parameterized, for example a raw subclass, this cast
        // throws ClassCastException.
        ParameterizedType pt = (ParameterizedType) getClass()
                .getGenericSuperclass();
        // Index 0 is the single type parameter T; the unchecked cast holds because it is the class
        // object of that argument.
        clazz = (Class<T>) pt.getActualTypeArguments()[0];
        // The table name is the class name with dots turned into underscores. For example,
        // com.garlara.secret.entity.Chat becomes com_garlara_secret_entity_Chat, which must match the
        // table name fields above for the index and upgrade code to find the same tables.
        tableName = clazz.getName()
                .replaceAll("\\.", "_");
        // Runs after clazz and tableName are set; it opens the database and builds indexes on
        // every construction, so each new service instance repeats those checks.
        initFd();
    }

    /**
     * FinalDb
     */
    public FinalDb fd() {
        return fd;
    }

    /**
     * Opens the database through FinalDb with an upgrade hook, then creates any missing indexes
     * inside one transaction.
     */
    private void initFd() {
        // 数据库开启调试模式,正式版请关闭
        boolean isDebug = false;
        // Debug mode is on only when Config.enviroment equals 101; every other value keeps it off.
        if (Config.enviroment == 101) {
            isDebug = true;
        }
        // Client.localVersion is the schema version given to FinalDb; on a version change the
        // listener below hands the open database to onUpdateTable.
        fd = FinalDb.create(context, DB_NAME, isDebug, Client.localVersion,
                new FinalDb.DbUpdateListener() {
                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                            int newVersion) {
                        onUpdateTable(db, oldVersion, newVersion);
                    }
                });
        // Stored after create returns, so this field is only set once FinalDb has opened the
        // database.
        this.database = fd.getDatabase();
        // If createIndex throws, the failure is only printed and endTransaction rolls back without
        // a success mark, so no partial index set is kept and construction still completes.
        try {
            database.beginTransaction();
            createIndex(database);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Quotes the value as an SQL string literal and doubles any single quote, so O'Neil becomes
     * key='O''Neil'; a null value becomes the text 'null'. Returns the first matching row or null.
     */
    public T findBy(String key, String value) {
        T entity = null;
        List<T> list = fd.findAllByWhere(clazz, key + "=" + "'" + String.valueOf(value).replace("'", "''") + "'");
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * Compares against the unquoted number, for example key "cid" and 12 give cid = 12; only the
     * first matching row is returned.
     */
    public T findBy(String key, Number value) {
        T entity = null;
        List<T> list = fd.findAllByWhere(clazz, key + " = " + value);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * Passes the caller's WHERE text to FinalDb unchanged and returns the first row, or null when
     * nothing matches.
     */
    public T findBy(String strWhere) {
        T entity = null;
        List<T> list = fd.findAllByWhere(clazz, strWhere);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * Each named field is read from t by reflection; fields holding null are left out of the
     * filter. If every value is null or no names are given, the WHERE text passed to FinalDb stays
     * null.
     */
    public T findBy(T t, String... conditions) {
        T entity = null;
        String strWhere = null;
        if (conditions != null && conditions.length > 0) {
            Map<String, Object> params = new HashMap<String, Object>();
            for (String condition : conditions) {
                Object value = ReflectionUtils.getFieldValue(t, condition);
                if (value != null) {
                    params.put(condition, value);
                }
            }
            if (params.size() > 0) {
                strWhere = buildWhereSql(params);
            }
        }
        List<T> list = fd.findAllByWhere(clazz, strWhere);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * 
     * <br>功能描述：凭借条件查询数据
     * <br>使用说明：
     * @param conditions
     * @return
     */
    public T findBy(String[] conditions, Object... values) {
        T entity = null;
        String strWhere = null;
        if (conditions != null && conditions.length > 0 && values != null
                && values.length >= conditions.length) {
            Map<String, Object> params = new HashMap<String, Object>();
            for (int i = 0; i < conditions.length; i++) {
                String key = conditions[i];
                Object value = values[i];
                params.put(key, value);
            }
            if (params.size() > 0) {
                strWhere = buildWhereSql(params);
            }
        }
        List<T> list = fd.findAllByWhere(clazz, strWhere);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * The orderBy text decides which row comes first, so it picks, for example, the newest or
     * oldest match.
     */
    public T findOrderBy(String strWhere, String orderBy) {
        T entity = null;
        List<T> list = fd.findAllByWhere(clazz, strWhere, orderBy);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * Same quoting as the single-row string finder, but returns every matching row instead of the
     * first.
     */
    public List<T> findListBy(String key, String value) {
        List<T> list = fd.findAllByWhere(clazz, key + "=" + "'" + String.valueOf(value).replace("'", "''") + "'");
        return list;
    }

    /**
     * <br>功能描述：分页查询,条件为 map.key=map.value and ...
     * <br>使用说明：
     * @param conditions
     * @param page
     * @return List<T>
     */
    public List<T> findPageList(Map<String, Object> conditions, int page,
            int pageSize) {
        // Delegates with a null order, which the four-argument version turns into an empty string.
        return findPageList(conditions, null, page, pageSize);
    }

    /**
     * <br>功能描述：分页查询
     * <br>使用说明：
     * @param params
     * @param orderBy
     * @param page 第几页
     * @param pageSize 每页显示记录数
     * @return List<T>
     */
    public List<T> findPageList(Map<String, Object> params, String orderBy,
            int page, int pageSize) {
        // orderBy is concatenated with the limit clause below, so null is replaced with an empty
        // string first.
        if (orderBy == null) {
            orderBy = "";
        }
        List<T> list = null;
        // Pages are numbered from 1: page 1 with pageSize 20 gives limit 20 offset 0, page 3 gives
        // offset 40. Page 0 yields a negative offset.
        String limit = " limit " + pageSize + " offset " + (page - 1)
                * pageSize;
        if (params != null && params.size() > 0) {
            String strWhere = buildWhereSql(params);
            // The limit clause rides on the order-by text handed to FinalDb, so it ends up after
            // any ORDER BY columns.
            orderBy = orderBy + limit;
            list = fd.findAllByWhere(clazz, strWhere, orderBy);
        } else {
            // With no conditions the same order-plus-limit text goes to findAll, paging over the
            // whole table.
            list = fd.findAll(clazz, orderBy + limit);
        }
        return list;
    }

    /**
     * The id is placed into the WHERE text as is, without quotes, so string ids must already be
     * quoted by the caller; numeric ids compare directly.
     */
    public T findById(String idKey, Object id) {
        T entity = null;
        List<T> list = fd.findAllByWhere(clazz, idKey + "=" + id);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }

    /**
     * Single-row insert through FinalDb; batchSave also falls back to this for a one-element list.
     */
    public void save(T entity) {
        fd.save(entity);
    }

    /**
     * 以 replace 方式保存, 表不存在时先建表
     * @param entity
     */
    public void replace(T entity) {
        // The replace SQL is run raw through exeSqlInfo, so the entity's table is created here
        // first if it does not exist yet.
        checkTableExist(entity.getClass());
        exeSqlInfo(IlunSqlBuilder.buildReplaceSql(entity));
    }

    /**
     * For two or more rows, builds an insert per row and runs all of them in one transaction; a
     * single row goes through save instead.
     */
    public void batchSave(List<T> list) {
        if (list != null && list.size() > 0) {
            T entity = list.get(0);
            if (list.size() > 1) {
                // Raw inserts need the table present, so it is created here when missing, checked
                // against the first element's class.
                checkTableExist(entity.getClass());
                // One transaction for the whole list: if any insert throws, endTransaction rolls
                // back every row of the batch and the exception reaches the caller.
                database.beginTransaction();
                try {
                    for (T t : list) {
                        exeSqlInfo(SqlBuilder.buildInsertSql(t));
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } else {
                save(entity);
            }
        }
    }

    public void exeSqlInTransaction(String sql) {

    }

    /**
     * 保存所有
     * @param list
     */
    public void saveAll(List<T> list) {
        // Saves rows one at a time through FinalDb, each as its own insert with no surrounding
        // transaction, unlike batchSave.
        if (list != null && list.size() > 0) {
            for (T t : list) {
                save(t);
            }
        }
    }

    /**
     * Takes Object rather than T; FinalDb resolves the table from the passed object.
     */
    public void delete(Object entity) {
        fd.delete(entity);
    }

    public List<T> findAll() {
        return fd.findAll(clazz);
    }

    /**
     * An empty or null key deletes nothing. A null value is replaced by an empty string, so the
     * filter becomes key = '' and only rows holding an empty string match.
     */
    public void deleteBy(String key, String value) {

        if (key == null || "".equals(key)) {
            return;
        }

        if (value == null) {
            value = "";
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);

        if (params.size() > 0) {
            String strWhere = buildWhereSql(params);
            fd.deleteByWhere(clazz, strWhere);
        }
    }

    /**
     * Field values are read from t by reflection and null values are skipped; if none remain,
     * nothing is deleted, which keeps an all-null entity from producing an empty filter.
     */
    public void delete(T t, String... conditions) {

        if (conditions == null || conditions.length <= 0) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        for (String condition : conditions) {
            Object value = ReflectionUtils.getFieldValue(t, condition);
            if (value != null) {
                params.put(condition, value);
            }
        }

        if (params.size() > 0) {
            String strWhere = buildWhereSql(params);
            fd.deleteByWhere(clazz, strWhere);
        }
    }

    /**
     * A null number passes through buildWhereSql as String.valueOf(null), giving key = 'null',
     * which matches only that literal text.
     */
    public void deleteBy(String key, Number value) {

        if (key == null || "".equals(key)) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);

        if (params.size() > 0) {
            String strWhere = buildWhereSql(params);
            fd.deleteByWhere(clazz, strWhere);
        }
    }

    /**
     * Removes every row of this service's table through FinalDb; the table itself stays.
     */
    public void deleteAll() {
        fd.deleteAll(clazz);
    }

    /**
     * Same call as deleteAll: every row goes, the table and its schema stay.
     */
    public void truncate() {
        fd.deleteAll(clazz);
    }

    /**
     * Joins entries as key = 'value' with AND; values are quoted and inner single quotes doubled.
     * Because params is usually a HashMap, the clause order is not the insertion order. Empty or
     * null input gives an empty string.
     */
    public String buildWhereSql(Map<String, Object> params) {
        StringBuffer strWhere = new StringBuffer();
        if (params != null && params.size() > 0) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                // Every value, numbers included, is written as a quoted string: cid with 5 gives
                // cid = '5' AND with a trailing space.
                strWhere.append(key + " = ")
                        .append("'" + String.valueOf(params.get(key)).replace("'", "''") + "'")
                        .append(" AND ");
            }
            // Removes the last " AND" (space plus three letters) but keeps the final space, which
            // trim drops: "cid = '5' AND " becomes "cid = '5'".
            if (strWhere.length() > 4) {
                strWhere.delete(strWhere.length() - 5, strWhere.length() - 1);
            }
        }

        return strWhere.toString()
                .trim();
    }

    /**
     * @param t
     * @param conditions 根据对象字段更新对象字段属性
     * @param columns 需要更新的对象字段, 防止覆盖更新
     */
    public void update(T t, String[] conditions, String... columns) {

        String strWhere = null;
        if (conditions != null && conditions.length > 0) {
            Map<String, Object> params = new HashMap<String, Object>();
            for (String condition : conditions) {
                Object value = ReflectionUtils.getFieldValue(t, condition);
                if (value != null) {
                    params.put(condition, value);
                }
            }
            if (params.size() > 0) {
                strWhere = buildWhereSql(params);
            }
        }

        // Checked after the filter is built; with no columns nothing is written at all.
        if (columns == null || columns.length <= 0) {
            return;
        }

        Map<String, Object> datas = new HashMap<String, Object>();
        for (String column : columns) {
            Object value = ReflectionUtils.getFieldValue(t, column);
            if (value != null) {
                datas.put(column, value);
            }
        }
        update(datas, strWhere);
    }

    /**
     * Like the array form, but the caller supplies the WHERE text directly; only non-null column
     * values are written.
     */
    public void update(T t, String strWhere, String... columns) {
        if (columns == null || columns.length <= 0) {
            return;
        }

        Map<String, Object> datas = new HashMap<String, Object>();
        for (String column : columns) {
            Object value = ReflectionUtils.getFieldValue(t, column);
            if (value != null) {
                datas.put(column, value);
            }
        }
        update(datas, strWhere);
    }

    /**
     * 
     * <br>功能描述：更新数据
     * <br>使用说明：
     * @param datas key：表字段名 value:表字段值
     * @param strWhere 
     */
    public void update(Map<String, Object> datas, String strWhere) {

        if (datas == null || datas.size() <= 0) {
            return;
        }

        // Builds, for example, UPDATE com_garlara_secret_entity_Chat SET nickname = ?,sex = ? and
        // later appends the filter.
        StringBuilder sql = new StringBuilder("UPDATE " + tableName + " SET ");
        Set<String> keySet = datas.keySet();
        int size  = keySet.size();
        // One bind slot per key, filled in the same iteration order that writes the placeholders,
        // so each ? matches its value.
        Object[] bindArgs = new Object[size];
        int index = 0;
        for (String key : keySet) {
            sql.append(key + " = ?,");
            if (index < size) {
                Object value = datas.get(key);
                // Dates are stored as text in FieldUtils.SDF's format so they compare the same way
                // as dates FinalDb writes.
                if (value instanceof Date || value instanceof java.sql.Date) {
                    value = FieldUtils.SDF.format(value);
                }
                bindArgs[index++] = value;
            }
        }

        // Drops the trailing comma after the last "= ?"; the empty-map check above guarantees at
        // least one placeholder exists.
        sql.deleteCharAt(sql.length() - 1);

        if (strWhere != null && !"".equals(strWhere)) {
            sql.append(" WHERE " + strWhere);
        }
        
        database.execSQL(sql.toString(), bindArgs);
    }

    /**
     * Updates through FinalDb, which locates the row from the entity itself rather than from a
     * caller-supplied filter.
     */
    public void update(T entity) {
        fd.update(entity);
    }

    /**
     * Counts sqlite_master rows of type table with the trimmed name; any query error is printed
     * and reported as false.
     */
    public boolean checkTableExists(SQLiteDatabase db, String tabName) {
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
                    + tabName.trim() + "' ";
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * A column counts as present when its name occurs anywhere in the table's stored CREATE
     * statement, matched with LIKE, which ignores ASCII case. SQLite rewrites that text on ALTER
     * TABLE ADD COLUMN, so columns added earlier in the same upgrade are seen by later checks.
     */
    public boolean checkColumnExists(SQLiteDatabase db, String tableName,
            String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[] { tableName, "%" + columnName + "%" });

            // Any returned row means a match; the early return still runs the finally block, so
            // the cursor is closed.
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("SQL", "checkColumnExists..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Creates each index only when its table exists and the index does not; tables created later
     * get their index the next time this runs. Running it again is harmless because existing
     * indexes are skipped.
     */
    private void createIndex(SQLiteDatabase db) {
        //chat unique index  
        if (checkTableExists(db, chatTable)
                && !checkIndexExists(db, "index_chat_unique")) {
            // Unique over cid, childId, sid, chatIndex and userId; if existing rows already share
            // those five values, creation throws and the caller's transaction rolls back.
            db.execSQL("CREATE UNIQUE INDEX index_chat_unique ON "
                    + chatTable + " (cid, childId, sid, chatIndex, userId);"); 
        }
        //conversation index
        if (checkTableExists(db, conversationTable)
                && !checkIndexExists(db, "index_conversation_unique")) {
            // Plain, non-unique index on the conversation lookup columns.
            db.execSQL("CREATE INDEX index_conversation_unique ON "
                    + conversationTable
                    + " (userId, cid, childId, sid);");
        }
        
        //relationask index
        if (checkTableExists(db, relationAskTable)
                && !checkIndexExists(db, "index_relationask_unique")) {
            // Plain, non-unique index over six relation columns.
            db.execSQL("CREATE INDEX index_relationask_unique ON "
                    + relationAskTable
                    + " (userId, otherSideId, type, cid, childId, relationType);");
        }
    }

    /**
     * Same sqlite_master count as checkTableExists but for type index; query errors are printed
     * and reported as false.
     */
    private boolean checkIndexExists(SQLiteDatabase db, String indexName) {
        boolean result = false;
        if (indexName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='index' and name ='"
                    + indexName.trim() + "' ";
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    /**
     * 数据库版本升级时补齐缺少的表字段并建立索引
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    public void onUpdateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        String sql;
        try {
            //会话设置
            if (checkTableExists(db, conversationConfigTable)) {
                if (!checkColumnExists(db, conversationConfigTable, "isScore")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN isScore INT DEFAULT 0;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "backgroudPath")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN backgroudPath TEXT;");
                }
                if (!checkColumnExists(db, conversationConfigTable, "sbid")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN sbid INT DEFAULT 0;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "postUserId")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN postUserId TEXT;");
                }
                if (!checkColumnExists(db, conversationConfigTable, "pairNum")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN pairNum INT DEFAULT 0;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "vindicateNum")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN vindicateNum INT DEFAULT 0;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "propNum")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN propNum INT DEFAULT 0;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "announcement")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN announcement TEXT;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "hasMarquee")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN hasMarquee INT DEFAULT 0;");
                }
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "lmStatus")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN lmStatus INT(1) DEFAULT 0;");
                }
                
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "payStatus")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN payStatus INT(1) DEFAULT 0;");
                }
                
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "sexForbidStatus")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN sexForbidStatus INT(1) DEFAULT 0;");
                }
                
                if (!checkColumnExists(db,
                        conversationConfigTable,
                        "hasSettingUpdate")) {
                    db.execSQL("ALTER TABLE "
                            + conversationConfigTable
                            + " ADD COLUMN hasSettingUpdate INT(1) DEFAULT 0;");
                }
            } else {
                // Uses this service's database field and the entity's create SQL, not the db
                // argument passed to this method.
                checkTableExist(ConversationConfig.class);
            }
            
            //好友请求
            if (checkTableExists(db, friendRequestTable)) {
                if (!checkColumnExists(db, friendRequestTable, "userStatus")) {
                    db.execSQL("ALTER TABLE "
                            + friendRequestTable
                            + " ADD COLUMN userStatus INT DEFAULT 0;");
                }
            }
            
            //好友联系人
            if (checkTableExists(db, friendContractsTable)) {
                if (!checkColumnExists(db, friendContractsTable, "userStatus")) {
                    db.execSQL("ALTER TABLE "
                            + friendContractsTable
                            + " ADD COLUMN userStatus INT DEFAULT 0;");
                }
            }

            //好友数据
            if (checkTableExists(db, friendInfoTable)) {
                if (!checkColumnExists(db, friendInfoTable, "userStatus")) {
                    db.execSQL("ALTER TABLE "
                            + friendInfoTable
                            + " ADD COLUMN userStatus INT DEFAULT 0;");
                }
            }

            //会话数据
            if (checkTableExists(db, conversationTable)) {
                if (!checkColumnExists(db, conversationTable, "avgScore")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN avgScore INT DEFAULT 0;");
                }

                if (!checkColumnExists(db, conversationTable, "userSex")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN userSex INT DEFAULT 0;");
                }

                // sid is needed by the conversation index that createIndex builds at the end of
                // this method, so it must be added before that call.
                if (!checkColumnExists(db, conversationTable, "sid")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN sid LONG DEFAULT 0;");
                }

                if (!checkColumnExists(db, conversationTable, "atRemindChatIndex")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN atRemindChatIndex INT;");
                }
                if (!checkColumnExists(db, conversationTable, "atUserAvatar")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN atUserAvatar TEXT;");
                }
                if (!checkColumnExists(db, conversationTable, "category")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN category INT;");
                }
                if (!checkColumnExists(db,
                        conversationTable,
                        "activity_starttime")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN activity_starttime DATETIME;");
                }
                if (!checkColumnExists(db,
                        conversationTable,
                        "conversation_description")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN conversation_description TEXT;");
                }
                if (!checkColumnExists(db, conversationTable, "currentHasMask")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN currentHasMask INT;");
                }
                if (!checkColumnExists(db,
                        conversationTable,
                        "hasChangedAvatar")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN hasChangedAvatar INT;");
                }
                if (!checkColumnExists(db, conversationTable, "nickname")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN nickname NVARCHAR(10);");
                }
                if (!checkColumnExists(db, conversationTable, "applySource")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN applySource INT;");
                }

                if (!checkColumnExists(db, conversationTable, "normalAvatar")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN normalAvatar TEXT;");
                }
                // 旧字段 authority 的值迁移到 conAuth
                if (checkColumnExists(db, conversationTable, "authority")
                        && !checkColumnExists(db, conversationTable, "conAuth")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN conAuth INT DEFAULT 100;");
                    // Runs after the ALTER above so the column exists; rows whose authority is
                    // NULL also get NULL in conAuth.
                    sql = "UPDATE " + conversationTable
                            + " SET conAuth = authority;";
                    db.execSQL(sql);
                } else if (!checkColumnExists(db, conversationTable, "conAuth")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN conAuth INT DEFAULT 100;");
                }

                if (!checkColumnExists(db, conversationTable, "userNickname")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN userNickname NVARCHAR(10);");
                }
                // remark
                if (!checkColumnExists(db, conversationTable, "mark")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN mark INT DEFAULT 0;");
                }
                // supportNum
                if (!checkColumnExists(db, conversationTable, "supportNum")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN supportNum INT DEFAULT 0;");
                }

                // isFirstScanHosterChats
                if (!checkColumnExists(db,
                        conversationTable,
                        "isFirstScanHosterChats")) {
                    // Defaults to 1, not 0 like the other flags, so existing conversations start
                    // with this flag set.
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN isFirstScanHosterChats INT DEFAULT 1;");
                }

                // pv
                if (!checkColumnExists(db, conversationTable, "pv")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN pv INT DEFAULT 0;");
                }

                // limitSex
                if (!checkColumnExists(db, conversationTable, "limitSex")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN limitSex INT DEFAULT 0;");
                }

                // 头像类型
                if (!checkColumnExists(db, conversationTable, "avatarType")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN avatarType INT DEFAULT 0;");
                }
                // 第几代聊天室
                if (!checkColumnExists(db, conversationTable, "generation")) {
                    db.execSQL("ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN generation INT DEFAULT 0;");
                }
            }
            
            //聊天数据
            if (checkTableExists(db, chatTable)) {
                // sid and userId are columns of the unique chat index, so they are added here
                // before createIndex runs at the end.
                if (!checkColumnExists(db, chatTable, "sid")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN sid LONG DEFAULT 0;");
                }
                if (!checkColumnExists(db, chatTable, "sex")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN sex INT;");
                }
                if (!checkColumnExists(db, chatTable, "hasUpload")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN hasUpload INT;");
                }
                if (!checkColumnExists(db, chatTable, "mediaDuration")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN mediaDuration INT;");
                }

                if (!checkColumnExists(db, chatTable, "refreshDirection")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN refreshDirection INT;");
                }

                if (!checkColumnExists(db, chatTable, "isSendSuccess")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN isSendSuccess INT;");
                }
                if (!checkColumnExists(db, chatTable, "nickName")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN nickName NVARCHAR(10);");
                }
                if (!checkColumnExists(db, chatTable, "userId")) {
                    db.execSQL("ALTER TABLE " + chatTable
                            + " ADD COLUMN userId NVARCHAR(100);");
                }
                // 旧字段 authority 的值迁移到 chatAuth
                if (checkColumnExists(db, chatTable, "authority")
                        && !checkColumnExists(db, chatTable, "chatAuth")) {
                    db.execSQL("ALTER TABLE "
                            + chatTable
                            + " ADD COLUMN chatAuth INT DEFAULT 100;");
                    sql = "UPDATE " + chatTable + " SET chatAuth = authority;";
                    db.execSQL(sql);
                } else if (!checkColumnExists(db, chatTable, "chatAuth")) {
                    db.execSQL("ALTER TABLE "
                            + chatTable
                            + " ADD COLUMN chatAuth INT DEFAULT 100;");
                }
                // 聊天类型
                if (!checkColumnExists(db, chatTable, "cate")) {
                    db.execSQL("ALTER TABLE "
                            + chatTable
                            + " ADD COLUMN cate INT DEFAULT 0;");
                }
            }
            
            //红点数据
            if (checkTableExists(db, redPointTable)) {
                sql = "DELETE " + "From " + redPointTable;
                db.execSQL(sql);
            }
            
            //热点数据
            if (checkTableExists(db, hotspotTable)) {
                if (!checkColumnExists(db, hotspotTable, "commentcount")) {
                    db.execSQL("ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN commentcount INT;");
                }
                if (!checkColumnExists(db, hotspotTable, "avatar")) {
                    db.execSQL("ALTER TABLE " + hotspotTable
                            + " ADD COLUMN avatar NVARCHAR(100);");
                }
                if (!checkColumnExists(db, hotspotTable, "normalavatar")) {
                    db.execSQL("ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN normalavatar NVARCHAR(100);");
                }
                if (!checkColumnExists(db, hotspotTable, "hasChangedAvatar")) {
                    db.execSQL("ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN hasChangedAvatar INT;");
                }
                if (!checkColumnExists(db, hotspotTable, "currentHasMask")) {
                    db.execSQL("ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN currentHasMask INT;");
                }
                if (!checkColumnExists(db, hotspotTable, "briefDesc")) {
                    db.execSQL("ALTER TABLE " + hotspotTable
                            + " ADD COLUMN briefDesc TEXT;");
                }
            }
            // Runs last so the indexes can use columns added above; inside this transaction an
            // index failure also rolls back the column changes.
            createIndex(db);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /** 时间格式转化 */
    public String formatSqlDate(Date date) {
        String result = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            result = "'" + sdf.format(date) + "'";
        }
        return result;
    }

    /**
     * Runs a prepared statement and its bind arguments on the raw database; a null SqlInfo is only
     * logged and nothing runs.
     */
    protected void exeSqlInfo(SqlInfo sqlInfo) {
        if (sqlInfo != null) {
            database.execSQL(sqlInfo.getSql(),
                    sqlInfo.getBindArgsAsArray());
        } else {
            Log.e("DEBUG SQL", "sava error:sqlInfo is null");
        }
    }

    /**
     * 创建不存在表
     */
    public void checkTableExist() {
        checkTableExist(clazz);
    }

    /**
     * Creates the table for any entity class from FinalDb's generated CREATE statement; the
     * parameter hides the clazz field, so the argument decides the table.
     */
    public void checkTableExist(Class<?> clazz) {
        if (!tableIsExist(TableInfo.get(clazz))) {
            String sql = SqlBuilder.getCreatTableSQL(clazz);
            database.execSQL(sql);
        }
    }

    /**
     * 查询表是否存在, 已确认存在时记录在 TableInfo 中
     * @param table
     */
    protected boolean tableIsExist(TableInfo table) {
        boolean result = true;
        if (!table.isCheckDatabese()) {
            result = false;
            Cursor cursor = null;
            try {
                String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='"
                        + table.getTableName() + "' ";
                cursor = database.rawQuery(sql, null);
                if (cursor != null && cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        table.setCheckDatabese(true);
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;

    }

    /**
     * Returns 0 for a null model, empty key, missing value or the text "null"; otherwise it
     * converts the column value with DbModel.getInt.
     */
    protected int getInt(DbModel db, String key) {
        int result = 0;
        if (db != null && key != null && !"".equals(key)) {
            String strValue = db.getString(key);
            if (strValue != null && !"null".equals(strValue)) {
                result = db.getInt(key);
            }
        }
        return result;
    }
}
