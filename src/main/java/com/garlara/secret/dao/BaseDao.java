/*
 * Gives every entity DAO a shared base over one SQLite database, opened through the afinal FinalDb
 * library. The constructor reads the entity class from the subclass's generic type, derives the
 * table name from it, opens the database and makes sure the indexes exist. FinalDb.create receives
 * a DbUpgradeListener holding this DAO, and upgradeDatabase brings old tables up to date by adding
 * missing columns and indexes inside one transaction. The query, count, delete and update helpers
 * do one of two things: they pass a WHERE string to FinalDb, or they build SQL and run it on the
 * raw SQLiteDatabase, creating the table on first use through ensureTable and the static
 * createdTables cache. QueryBuilder collects conditions, and findFirst turns them into a
 * placeholder query with matching bound arguments.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.db.ReplaceSqlBuilder;
import com.garlara.framework.db.WhereCondition;
import com.garlara.framework.util.ReflectionUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ConversationConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.CursorUtils;
import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.sqlite.SqlInfo;
import net.tsz.afinal.db.table.Property;
import net.tsz.afinal.db.table.TableInfo;
import net.tsz.afinal.utils.FieldUtils;

/**
 * Base for the DAO of one entity type T. Each instance holds its own FinalDb handle and the raw
 * SQLiteDatabase behind it. Plain entity reads and writes go through FinalDb, while updates, batch
 * inserts and bound-argument queries go straight to database. All subclasses share DB_NAME and the
 * static createdTables map.
 */
@SuppressWarnings("unchecked")
public abstract class BaseDao<T> {
    /**
     * Built from the entity's full class name with each dot turned into an underscore. It is used
     * directly in the COUNT and UPDATE statements this class writes itself.
     */
    protected String tableName;

    /**
     * Every FinalDb call in this class, and ensureTable in createTable and countWhere, works on
     * this class.
     */
    protected Class<T> entityClass;

    public Context context;

    /**
     * Set from db.getDatabase() in initDb. Statements that bind arguments or need an explicit
     * transaction run here rather than through FinalDb.
     */
    protected SQLiteDatabase database;

    protected FinalDb db;

    /**
     * Cache from entity field name to column name. getColumnName fills it on its first call with a
     * non-empty name, and it is kept for the life of this DAO.
     */
    protected Map<String, String> fieldToColumn = new HashMap<>();

    /**
     * These names follow the same rule as tableName, dots to underscores, so they match the tables
     * made for those entity classes. As field initializers they are set before the constructor
     * body runs, and so before initDb can reach upgradeDatabase.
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
    private String pushTagTable = "com_garlara_secret_entity_PushTag";
    private String hongDianTable = "com_garlara_framework_fn_entity_HongDian";

    /**
     * Every DAO opens this one file, so all entity tables live in the same database.
     */
    public static final String DB_NAME = "com_garlara_secret.db";

    /**
     * Static, so it is shared by every DAO instance and subclass. ensureTable adds a class only
     * after it has run CREATE TABLE for it. A class whose table already existed is not added, and
     * checkTableExists is asked again on its next use.
     */
    public static Map<Class, Boolean> createdTables = new HashMap<>();

    /**
     * Exposes the FinalDb handle so callers can use library operations this class does not wrap.
     */
    public FinalDb getDb() {
        return db;
    }

    /**
     * The subclass must extend BaseDao<SomeEntity> with a concrete type argument, directly or
     * through another DAO.
     */
    public BaseDao(Context context) {
        this.context = context;
        @SuppressWarnings("rawtypes")
        Class clz = this.getClass();
        // A DAO that extends another DAO takes the entity type of the nearest BaseDao<T> above it.
        while (!(clz.getGenericSuperclass() instanceof ParameterizedType)) {
            // If no class in the chain has a parameterized superclass, the walk reaches Object,
            // whose superclass is null, and the next loop test throws a NullPointerException.
            clz = clz.getSuperclass();
        }
        ParameterizedType pt = (ParameterizedType) clz.getGenericSuperclass();
        Type[] types = pt.getActualTypeArguments();
        this.entityClass = (Class<T>) types[0];
        // For example, com.garlara.secret.entity.Chat becomes com_garlara_secret_entity_Chat, the same
        // value held in chatTable.
        tableName = entityClass.getName().replaceAll("\\.", "_");
        // Runs last because initDb needs context, and entityClass and tableName must already be in
        // place for any upgrade or index work it triggers.
        initDb();
    }

    /**
     * Adds each missing column with ALTER TABLE after checking with columnExists, so running this
     * again changes nothing. oldversion and newversion are never read; every decision rests on
     * what the tables hold now. All steps share one transaction, so any exception, including one
     * from createIndexes, is printed and every change made here is rolled back by endTransaction.
     */
    public void upgradeDatabase(SQLiteDatabase db, int oldversion, int newversion) {
        db.beginTransaction();
        try {
            // Columns are only added to tables that already exist. For every table except this
            // one, nothing happens here when the table is absent.
            if (tableExists(db, conversationConfigTable)) {
                if (!columnExists(db, conversationConfigTable, "isScore")) {
                    // A DEFAULT makes SQLite fill the new column with that value in existing rows,
                    // so they read 0 instead of NULL.
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN isScore INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "backgroudPath")) {
                    // Without a DEFAULT, existing rows hold NULL in this column until they are
                    // written again.
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN backgroudPath TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "sbid")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN sbid INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "postUserId")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN postUserId TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "pairNum")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN pairNum INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "vindicateNum")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN vindicateNum INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "propNum")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN propNum INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "announcement")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN announcement TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "hasMarquee")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN hasMarquee INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "lmStatus")) {
                    // SQLite accepts the size in INT(1) but ignores it; the column gets integer
                    // affinity like a plain INT.
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN lmStatus INT(1) DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "payStatus")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN payStatus INT(1) DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "sexForbidStatus")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN sexForbidStatus INT(1) DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "hasSettingUpdate")) {
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN hasSettingUpdate INT(1) DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationConfigTable, "lastSendMsgTime")) {
                    // DATETIME gives the column NUMERIC affinity in SQLite, and existing rows
                    // start as NULL.
                    String sql = "ALTER TABLE " + conversationConfigTable
                            + " ADD COLUMN lastSendMsgTime DATETIME;";
                    db.execSQL(sql);
                }
            } else {
                // No config table exists yet, so it is created from the entity class with all
                // current columns, and none need to be added. This runs while FinalDb.create is
                // still opening the database, before the database field is set, so the passed db
                // is used.
                db.execSQL(SqlBuilder.getCreatTableSQL(ConversationConfig.class));
            }

            // Each of the three friend tables gets userStatus with default 0 when it is missing;
            // the friend info table also gets remarkName.
            if (tableExists(db, friendRequestTable)) {
                if (!columnExists(db, friendRequestTable, "userStatus")) {
                    String sql = "ALTER TABLE " + friendRequestTable + " ADD COLUMN userStatus INT DEFAULT 0;";
                    db.execSQL(sql);
                }
            }

            if (tableExists(db, friendContractsTable)) {
                if (!columnExists(db, friendContractsTable, "userStatus")) {
                    String sql = "ALTER TABLE " + friendContractsTable + " ADD COLUMN userStatus INT DEFAULT 0;";
                    db.execSQL(sql);
                }
            }

            if (tableExists(db, friendInfoTable)) {
                if (!columnExists(db, friendInfoTable, "userStatus")) {
                    String sql = "ALTER TABLE " + friendInfoTable + " ADD COLUMN userStatus INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, friendInfoTable, "remarkName")) {
                    String sql = "ALTER TABLE " + friendInfoTable + " ADD COLUMN remarkName TEXT;";
                    db.execSQL(sql);
                }
            }
            // The conversation table gets the largest set of added columns, each guarded by its
            // own existence check so a partly upgraded table only receives what it lacks.
            if (tableExists(db, conversationTable)) {
                if (!columnExists(db, conversationTable, "scGeneration")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN scGeneration TEXT;";
                    db.execSQL(sql);

                }
                if (!columnExists(db, conversationTable, "avgScore")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN avgScore INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "userSex")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN userSex INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                // LONG matches none of SQLite's type keywords, so this column has NUMERIC
                // affinity, which still stores whole numbers as integers.
                if (!columnExists(db, conversationTable, "sid")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN sid LONG DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "atRemindChatIndex")) {
                    String sql = "ALTER TABLE " + conversationTable + " ADD COLUMN atRemindChatIndex INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "atMeMessage")) {
                    String sql = "ALTER TABLE " + conversationTable + " ADD COLUMN atMeMessage TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "atFlag")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN atFlag INT DEFAULT 0;";
                    db.execSQL(sql);

                }
                if (!columnExists(db, conversationTable, "atUserAvatar")) {
                    String sql = "ALTER TABLE " + conversationTable + " ADD COLUMN atUserAvatar TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "category")) {
                    String sql = "ALTER TABLE " + conversationTable + " ADD COLUMN category INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "activity_starttime")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN activity_starttime DATETIME;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "conversation_description")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN conversation_description TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "currentHasMask")) {
                    String sql = "ALTER TABLE " + conversationTable + " ADD COLUMN currentHasMask INT;";
                    db.execSQL(sql);
                }

                if (!columnExists(db, conversationTable, "hasChangedAvatar")) {
                    String sql = "ALTER TABLE " + conversationTable + " ADD COLUMN hasChangedAvatar INT;";
                    db.execSQL(sql);
                }

                // NVARCHAR contains CHAR, so the column has TEXT affinity; SQLite does not enforce
                // the length of 10.
                if (!columnExists(db, conversationTable, "nickname")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN nickname NVARCHAR(10);";
                    db.execSQL(sql);

                }
                if (!columnExists(db, conversationTable, "applySource")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN applySource INT;";
                    db.execSQL(sql);

                }
                if (!columnExists(db, conversationTable, "normalAvatar")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN normalAvatar TEXT;";
                    db.execSQL(sql);
                }
                // When the older authority column is present, conAuth is added and then filled
                // from it, so existing rows keep their old value instead of the default 100. A
                // table without authority just gets conAuth at 100. Once conAuth exists, neither
                // branch runs again, so the copy happens only once.
                if (columnExists(db, conversationTable, "authority")
                        && !columnExists(db, conversationTable, "conAuth")) {
                    String sql = "ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN conAuth INT DEFAULT 100;";
                    db.execSQL(sql);
                    String sql1 = "UPDATE " + conversationTable + " SET conAuth = authority;";
                    db.execSQL(sql1);
                } else if (!columnExists(db, conversationTable, "conAuth")) {
                    String sql = "ALTER TABLE "
                            + conversationTable
                            + " ADD COLUMN conAuth INT DEFAULT 100;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "userNickname")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN userNickname NVARCHAR(10);";
                    db.execSQL(sql);
                }

                if (!columnExists(db, conversationTable, "mark")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN mark INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "supportNum")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN supportNum INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                // Defaults to 1, unlike the flags around it, so every existing conversation starts
                // with this flag set.
                if (!columnExists(db, conversationTable, "isFirstScanHosterChats")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN isFirstScanHosterChats INT DEFAULT 1;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "pv")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN pv INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "limitSex")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN limitSex INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "avatarType")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN avatarType INT DEFAULT 0;";
                    db.execSQL(sql);
                }

                if (!columnExists(db, conversationTable, "generation")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN generation INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "relation")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN relation INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "isFriend")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN isFriend INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "donotdisturb")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN donotdisturb INT DEFAULT 0;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, conversationTable, "od")) {
                    String sql = "ALTER TABLE " + conversationTable
                            + " ADD COLUMN od INT DEFAULT 0;";
                    db.execSQL(sql);
                }
            }


            // The relation ask table gets words as TEXT with no default and mateType with default
            // 0.
            if (tableExists(db, relationAskTable)) {
                if (!columnExists(db, relationAskTable, "words")) {
                    String sql = "ALTER TABLE " + relationAskTable
                            + " ADD COLUMN words TEXT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, relationAskTable, "mateType")) {
                    String sql = "ALTER TABLE " + relationAskTable
                            + " ADD COLUMN mateType INT DEFAULT 0;";
                    db.execSQL(sql);

                }
            }
            // The chat table follows the same pattern; most of its new integer columns have no
            // default, so old chats hold NULL there.
            if (tableExists(db, chatTable)) {
                if (!columnExists(db, chatTable, "sid")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN sid LONG DEFAULT 0;";
                    db.execSQL(sql);

                }
                if (!columnExists(db, chatTable, "sex")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN sex INT;";
                    db.execSQL(sql);

                }
                if (!columnExists(db, chatTable, "hasUpload")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN hasUpload INT;";
                    db.execSQL(sql);
                }

                if (!columnExists(db, chatTable, "mediaDuration")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN mediaDuration INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, chatTable, "refreshDirection")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN refreshDirection INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, chatTable, "isSendSuccess")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN isSendSuccess INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, chatTable, "nickName")) {
                    String sql = "ALTER TABLE " + chatTable + " ADD COLUMN nickName NVARCHAR(10);";
                    db.execSQL(sql);
                }
                if (!columnExists(db, chatTable, "userId")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN userId NVARCHAR(100);";
                    db.execSQL(sql);
                }
                // Same one-time migration as conAuth: chatAuth takes its value from authority when
                // that column exists, otherwise it defaults to 100.
                if (columnExists(db, chatTable, "authority")
                        && !columnExists(db, chatTable, "chatAuth")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN chatAuth INT DEFAULT 100;";
                    db.execSQL(sql);
                    String sql1 = "UPDATE " + chatTable + " SET chatAuth = authority;";
                    db.execSQL(sql1);
                } else if (!columnExists(db, chatTable, "chatAuth")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN chatAuth INT DEFAULT 100;";
                    db.execSQL(sql);
                }

                if (!columnExists(db, chatTable, "cate")) {
                    String sql = "ALTER TABLE " + chatTable
                            + " ADD COLUMN cate INT DEFAULT 0;";
                    db.execSQL(sql);
                }
            }

            // Every upgrade that finds the red point table empties it. Its rows are not carried
            // over, but the table itself stays.
            if (tableExists(db, redPointTable)) {
                String sql = "DELETE From " + redPointTable;
                db.execSQL(sql);
            }

            // The hotspot table's added columns have no defaults, so existing rows hold NULL in
            // all of them.
            if (tableExists(db, hotspotTable)) {
                if (!columnExists(db, hotspotTable, "commentcount")) {
                    String sql = "ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN commentcount INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, hotspotTable, "avatar")) {
                    String sql = "ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN avatar NVARCHAR(100);";
                    db.execSQL(sql);
                }
                if (!columnExists(db, hotspotTable, "normalavatar")) {
                    String sql = "ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN normalavatar NVARCHAR(100);";
                    db.execSQL(sql);
                }
                if (!columnExists(db, hotspotTable, "hasChangedAvatar")) {
                    String sql = "ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN hasChangedAvatar INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, hotspotTable, "currentHasMask")) {
                    String sql = "ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN currentHasMask INT;";
                    db.execSQL(sql);
                }
                if (!columnExists(db, hotspotTable, "briefDesc")) {
                    String sql = "ALTER TABLE "
                            + hotspotTable
                            + " ADD COLUMN briefDesc TEXT;";
                    db.execSQL(sql);
                }
            }

            // Index creation shares the upgrade transaction. A failure here, such as duplicate
            // rows blocking a unique index, also rolls back the column changes above.
            createIndexes(db); // 创建数据库索引

            // Reached only if nothing above threw; without this call, endTransaction rolls the
            // whole upgrade back.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Opens the database and ensures the indexes. run_mode is true unless ServerEnv.env equals
     * 103. It is passed to FinalDb.create and also decides whether a SqlLogDispatcher holding this
     * DAO is installed.
     */
    private void initDb() {
        boolean run_mode = true;
        if (103 == ServerEnv.env) {
            run_mode = false;
        }
        // UserSession.versionCode is the version FinalDb compares against the stored one. The
        // upgrade listener is given this DAO, so the table-name fields must already be set here.
        db = FinalDb.create(context, DB_NAME, run_mode, UserSession.versionCode, new DbUpgradeListener(this));
        if (run_mode) {
            db.getConfig().setDispatcher(new SqlLogDispatcher(this));
        }
        // Assigned only after create returns, so any method that uses database must not run before
        // this point.
        database = db.getDatabase();
        // Every DAO constructor runs this, not only upgrades do. An index whose table did not
        // exist yet is therefore added on a later construction. A failure is printed and rolled
        // back, and the DAO is still constructed.
        try {
            database.beginTransaction();
            createIndexes(database);//创建数据库索引

            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Matches fieldName against quoted text. escapeQuotes doubles single quotes, so it's becomes
     * 'it''s'. fieldName goes in as it is and must name a column. Returns the first row FinalDb
     * gives back, or null when none match.
     */
    public T findByString(String fieldName, String fieldValue) {
        List<T> list =
                db.findAllByWhere(entityClass, fieldName + "='" + escapeQuotes(fieldValue) + "'");
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The number is written unquoted through its toString, as in id = 42. Like the other find
     * methods, it returns the first match or null.
     */
    public T findByNumber(String fieldName, Number fieldValue) {
        List<T> list =
                db.findAllByWhere(entityClass, fieldName + " = " + fieldValue);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * where is passed to FinalDb unchanged, so the caller must build and escape it.
     */
    public T findFirstWhere(String where) {
        List<T> list =
                db.findAllByWhere(entityClass, where);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns whatever FinalDb gives for the raw where string, without reducing it to the first
     * row.
     */
    public List<T> findAllWhere(String where) {
        return db.findAllByWhere(entityClass, where);
    }

    /**
     * Reads each named field from model by reflection and matches only the non-null ones. Field
     * names are used directly as column names, with no getColumnName mapping, and every value is
     * compared as quoted text. If no field is given or all are null, where stays null and FinalDb
     * is queried with no condition from this method.
     */
    public T findByFields(T model, String... fields) {
        String where = null;
        if (fields != null && fields.length > 0) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            for (String field : fields) {
                Object obj = ReflectionUtils.getField(model, field);
                if (obj != null) {
                    paramMap.put(field, obj);
                }
            }
            if (paramMap.size() > 0) {
                where = buildWhereClause(paramMap);
            }
        }
        List<T> list =
                db.findAllByWhere(entityClass, where);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 按列名条件查找，注意：都当String处理
     *
     * @param columns
     * @param arges
     * @return
     */
    public T findByColumns(String[] columns, Object... arges) {
        String where = null;
        // Pairs columns[i] with arges[i]. Extra arguments are ignored, and fewer arguments than
        // columns drop every condition. A column named twice keeps only its last value, because
        // the map key is overwritten.
        if (columns != null && columns.length > 0 && arges != null && arges.length >= columns.length) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            for (int i = 0, len = columns.length; i < len; i++) {
                paramMap.put(columns[i], arges[i]);
            }
            if (paramMap.size() > 0) {
                where = buildWhereClause(paramMap);
            }
        }
        List<T> list =
                db.findAllByWhere(entityClass, where);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 在指定排序条件（如时间倒排序、）里，查找
     *
     * @param where   条件如 userId=''
     * @param orderBy 条件如 order by time desc
     * @return
     */
    public T findFirstWhereLimit(String where, String orderBy) {
        // Appends LIMIT 0,1 to the orderBy argument, so at most one row is read and returned.
        List<T> list = db.findAllByWhere(entityClass, where, orderBy + " LIMIT 0,1");
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 指定字段名和字段值来查找数据
     *
     * @param fieldName  字段名称
     * @param fieldValue 字段值
     * @return 实体类的列表
     */
    public List<T> findAllByColumn(String fieldName, String fieldValue) {
        // Uses the same quoting as findByString but returns every matching row.
        return db.findAllByWhere(entityClass, fieldName + "='" + escapeQuotes(fieldValue) + "'");
    }

    /**
     * Turns any value into SQL string content with String.valueOf and doubles its single quotes. A
     * null value becomes the four letters null, not SQL NULL.
     */
    private static String escapeQuotes(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 指定字段条件查到的数据，并采用分页查询的方式实现
     *
     * @param conditions 条件用and并接
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public List<T> findPage(Map<String, Object> conditions, int pageIndex, int pageSize) {
        // Delegates with no ordering, so the row order within a page is whatever SQLite yields.
        return findPageOrdered(conditions, null, pageIndex, pageSize);
    }

    public List<T> findPageOrdered(Map<String, Object> conditions, String orderBy, int pageIndex, int pageSize) {
        String limit = "";
        if (orderBy == null) {
            orderBy = "";
        }
        // Pages are numbered from 1. pageIndex 3 with pageSize 20 gives LIMIT 40, 20, which skips
        // the first 40 rows.
        limit = " LIMIT " + ((pageIndex - 1) * pageSize) + ", " + pageSize;
        List<T> list = null;
        // The LIMIT text rides in FinalDb's orderBy argument, so it lands after any ordering.
        // Conditions go through buildWhereClause, so every value is compared as quoted text.
        if (conditions != null && conditions.size() > 0) {
            // 拼装where字句语句
            String whereClause = buildWhereClause(conditions);
            list = db.findAllByWhere(entityClass, whereClause, orderBy + limit);
        } else {
            list = db.findAll(entityClass, orderBy + limit);
        }
        return list;
    }

    /**
     * The value is joined in without quotes or escaping. Numbers work directly, but a text value
     * must arrive already quoted.
     */
    public T findFirstEq(String key, Object object) {
        List<T> list = db.findAllByWhere(entityClass, key + "=" + object);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void save(T model) {
        db.save(model);
    }

    /**
     * Ensures the table for the model's runtime class, then runs the statement built by
     * ReplaceSqlBuilder directly on database with its bound arguments, bypassing FinalDb.save.
     */
    public void insert(T model) {
        ensureTable(model.getClass());
        SqlInfo info = ReplaceSqlBuilder.buildReplaceSql(model);
        execSqlInfo(info);
    }

    /**
     * With two or more items, all inserts run in one transaction on database. If one insert
     * throws, endTransaction rolls the batch back and the exception reaches the caller, so none of
     * the items are kept. A single item goes through save instead. ensureTable is called only for
     * the first element's class.
     */
    public void saveAll(List<T> list) {
        if (list != null && list.size() > 0) {
            T t1 = list.get(0);
            if (list.size() > 1) {
                ensureTable(t1.getClass());
                database.beginTransaction();
                try {
                    for (T obj : list) {
                        SqlInfo info = SqlBuilder.buildInsertSql(obj);
                        execSqlInfo(info);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } else {
                save(t1);
            }
        }
    }

    /**
     * Empty here; it does nothing unless a subclass overrides it.
     */
    public void onHook(String sql) {
    }

    /**
     * Saves the items one by one through FinalDb with no shared transaction, so a failure partway
     * leaves the earlier items stored.
     */
    public void saveList(List<T> list) {
        if (list != null && list.size() > 0) {
            for (T obj : list) {
                save(obj);
            }
        }
    }

    public void delete(Object object) {
        db.delete(object);
    }


    public List<T> findAll() {
        return db.findAll(entityClass);
    }

    /**
     * Builds one full SELECT per condition, joins them with UNION ALL, then applies the optional
     * ORDER BY and the page LIMIT to the combined result. For two conditions, page 2 and size 10,
     * the text is SELECT ... UNION ALL SELECT ... ORDER BY x LIMIT 10, 10. UNION ALL keeps
     * duplicates, so a row matching both conditions comes back twice. With no conditions, the
     * result is null, not an empty list.
     */
    public List<T> findUnionPage(String orderBy, int pageIndex, int pageSize, String... conditions) {
        List<T> result = null;
        StringBuilder sb = new StringBuilder("");
        if (conditions != null && conditions.length > 0) {
            int ucnt = conditions.length;
            for (int i = 0; i < conditions.length; i++) {
                String sql = SqlBuilder.getSelectSQLByWhere(entityClass, conditions[i]);
                sb.append(sql);
                if (i < ucnt - 1) {
                    sb.append(" UNION ALL ");
                }
            }
            if (!TextUtils.isEmpty(orderBy)) {
                sb.append(" ORDER BY " + orderBy);
            }
            sb.append(" LIMIT " + ((pageIndex - 1) * pageSize) + ", " + pageSize);
            result = db.findAllBySql(entityClass, sb.toString());
        }
        return result;
    }

    public List<T> findUnion(int pageIndex, int pageSize, String... conditions) {
        return findUnionPage(null, pageIndex, pageSize, conditions);
    }

    /**
     * Same union and paging as findUnionPage, for a list of conditions but without ordering, so
     * the row order across the union is whatever SQLite yields.
     */
    public List<T> findUnionPageList(int pageIndex, int pageSize, List<String> conditions) {
        List<T> result = null;
        StringBuilder sb = new StringBuilder("");
        if (conditions != null && conditions.size() > 0) {
            int ucnt = conditions.size();
            for (int i = 0; i < conditions.size(); i++) {
                String sql = SqlBuilder.getSelectSQLByWhere(entityClass, conditions.get(i));
                sb.append(sql);
                if (i < ucnt - 1) {
                    sb.append(" UNION ALL ");
                }
            }
            sb.append(" LIMIT " + ((pageIndex - 1) * pageSize) + ", " + pageSize);
            result = db.findAllBySql(entityClass, sb.toString());
        }
        return result;
    }

    /**
     * 按列名条件删除查找，注意：都当String处理
     *
     * @param key
     * @param value
     */
    public void deleteByColumn(String key, String value) {
        // A null or empty key deletes nothing. A null value becomes the empty string, so it
        // removes rows whose column equals '', not rows holding NULL.
        if (key == null || "".equals(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        String where = null;
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(key, value);
        if (paramMap.size() > 0) {
            where = buildWhereClause(paramMap);
            db.deleteByWhere(entityClass, where);
        }
    }

    /**
     * 按列名条件删除查找，注意：都当String处理
     *
     * @param model
     * @param fields
     */
    public void deleteByFields(T model, String... fields) {
        // Only the non-null fields of model become conditions. When none remain, nothing is
        // deleted, rather than running a delete with no condition.
        String where = null;
        if (fields != null && fields.length > 0) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            for (String field : fields) {
                Object obj = ReflectionUtils.getField(model, field);
                if (obj != null) {
                    paramMap.put(field, obj);
                }
            }
            if (paramMap.size() > 0) {
                where = buildWhereClause(paramMap);
                db.deleteByWhere(entityClass, where);
            }
        }
    }

    /**
     * 按整型条件删除查找，注意：都当String处理
     *
     * @param key
     * @param value
     */
    public void deleteByNumber(String key, Number value) {
        // buildWhereClause quotes the number like text, so 5 becomes age = '5'. For a column with
        // numeric affinity, SQLite converts the quoted literal before comparing.
        if (key == null || "".equals(key)) {
            return;
        }
        String where = null;
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(key, value);
        if (paramMap.size() > 0) {
            where = buildWhereClause(paramMap);
            db.deleteByWhere(entityClass, where);
        }
    }

    /**
     * Makes sure the table exists first, so counting on a new install gives 0 instead of an error.
     * An empty where counts every row. The result is read from the cnt alias through getIntValue.
     */
    public int countWhere(String whereClause) {
        ensureTable(entityClass);
        String sql = "SELECT COUNT(*) cnt FROM " + tableName;
        if (!TextUtils.isEmpty(whereClause)) {
            sql += " WHERE " + whereClause;
        }
        DbModel dbM = db.findDbModelBySQL(sql);
        return getIntValue(dbM, "cnt");
    }

    public int countByMap(Map<String, Object> paramMap) {
        // The always-true 1 = 1 lets the map conditions be added with a plain AND, or left off to
        // count everything. Unlike countWhere, this does not call ensureTable.
        String sql = "SELECT COUNT(*) cnt FROM " + tableName + " WHERE 1 = 1";
        String whereClause = "";
        if (paramMap != null && paramMap.size() > 0) {
            whereClause = " AND " + buildWhereClause(paramMap);
        }
        sql += whereClause;
        DbModel dbM = db.findDbModelBySQL(sql);
        return getIntValue(dbM, "cnt");
    }

    public void deleteAll() {
        db.deleteAll(entityClass);
    }

    /**
     * Does exactly what deleteAll does.
     */
    public void clearAll() {
        db.deleteAll(entityClass);
    }

    /**
     * field123 = 'yyyaaa' and field321 = '11222'
     *
     * @param paramMap
     * @return
     */
    public String buildWhereClause(Map<String, Object> paramMap) {
        // Each entry becomes key = 'value' AND. Afterwards, delete removes the last AND but leaves
        // its trailing space, which trim drops. {a=1, b=it's} gives a = '1' AND b = 'it''s', in
        // HashMap iteration order. A null or empty map gives the empty string. Keys are neither
        // escaped nor mapped through getColumnName.
        StringBuffer sb = new StringBuffer();
        if (paramMap != null && paramMap.size() > 0) {
            for (String key : paramMap.keySet()) {
                sb.append(key + " = '" + escapeQuotes(paramMap.get(key)) + "' AND ");
            }
            if (sb.length() > 4) {
                sb.delete(sb.length() - 5, sb.length() - 1);
            }
        }
        return sb.toString().trim();
    }

    /**
     * 根据model的whereFields来更新model的update字段
     *
     * @param model
     * @param whereFields
     * @param updateFields
     */
    public void updateFieldsWithWhere(T model, String[] whereFields, String... updateFields) {
        // Reads both the where fields and the update fields from model by reflection and maps them
        // to column names; null values are skipped in both lists. If every where field is null,
        // where stays null and updateByMap changes every row of the table. A null update value
        // cannot be written through this method.
        String where = null;
        if (whereFields != null && whereFields.length > 0) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            for (String field : whereFields) {
                Object obj = ReflectionUtils.getField(model, field);
                if (obj != null) {
                    paramMap.put(getColumnName(field), obj);
                }
            }
            if (paramMap.size() > 0) {
                where = buildWhereClause(paramMap);
            }
        }

        if (updateFields != null && updateFields.length > 0) {
            Map<String, Object> dictionary = new HashMap<String, Object>();
            for (String field : updateFields) {
                Object obj = ReflectionUtils.getField(model, field);
                if (obj != null) {
                    dictionary.put(getColumnName(field), obj);
                }
            }
            updateByMap(dictionary, where);
        }
    }

    /**
     * 更新
     *
     * @param model
     * @param where
     * @param updateFields
     */
    public void updateFieldsWhere(T model, String where, String... updateFields) {
        // Like updateFieldsWithWhere, but the condition arrives as a ready string; a null or empty
        // where updates every row.
        if (updateFields != null && updateFields.length > 0) {
            Map<String, Object> dictionary = new HashMap<String, Object>();
            for (String field : updateFields) {
                Object obj = ReflectionUtils.getField(model, field);
                if (obj != null) {
                    dictionary.put(getColumnName(field), obj);
                }
            }
            updateByMap(dictionary, where);
        }
    }

    /**
     * Writes UPDATE table SET c1 = ?,c2 = ? and fills values in the same keySet order, so each
     * placeholder gets its own value. Date values are first formatted with FieldUtils.SDF. Keys go
     * through getColumnName again, and a key that is not a known field name passes unchanged.
     * deleteCharAt cuts the trailing comma. A null or empty map runs nothing.
     */
    public void updateByMap(Map<String, Object> dictionary, String where) {
        if (dictionary != null && dictionary.size() > 0) {
            StringBuilder sb = new StringBuilder("");
            sb.append("UPDATE " + tableName + " SET ");
            Set<String> keys = dictionary.keySet();
            int vCnt = keys.size();
            Object[] values = new Object[vCnt];
            int i = 0;
            for (String key : keys) {
                sb.append(getColumnName(key) + " = ?,");
                if (i < vCnt) {
                    Object val = dictionary.get(key);
                    if (val instanceof Date || val instanceof java.sql.Date) {
                        val = FieldUtils.SDF.format(val);
                    }
                    values[i] = val;
                    i++;
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            if (where != null && !"".equals(where)) {
                sb.append(" WHERE " + where);
            }
            database.execSQL(sb.toString(), values);
        }
    }

    /**
     * 执行sql
     * @param sql
     */
    public void execSql(String sql) {
        // Runs the statement as given on database, with no arguments and no result.
        database.execSQL(sql);
    }

    public void update(T model) {
        db.update(model);
    }

    /**
     * Counts sqlite_master entries of type table with the trimmed name; any error, or a null name,
     * gives false. It takes the database as a parameter so upgradeDatabase and createIndexes can
     * use whichever database they are handed.
     */
    public boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
                    + tableName.trim() + "' ";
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
     * Looks the name up among the table's columns (ignoring case, as SQLite does), so a longer
     * column that contains it, such as scGeneration for generation, does not count. An error, such
     * as a missing table, counts as absent.
     */
    public boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean isExist = true;
        Cursor cursor = null;
        try {
            // LIMIT 0 fetches no rows but still yields the column names, so the check stays cheap
            // even on a large table.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            isExist = false;
            for (String name : cursor.getColumnNames()) {
                if (name.equalsIgnoreCase(columnName)) {
                    isExist = true;
                }
            }
        } catch (Exception e) {
            isExist = false;
            Log.e("SQL", "checkColumnExists..." + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return isExist;
    }

    /**
     * Each index is created only when its table exists and no index of that name exists yet, so
     * the method can run on every start. Only the name is checked, so an existing index with that
     * name but other columns is left as it is. CREATE UNIQUE INDEX fails if existing rows already
     * repeat the key.
     */
    private void createIndexes(SQLiteDatabase db) {
        // 对chat表创建unique index
        if (tableExists(db, chatTable) && !indexExists(db, "index_chat_unique")) {
            // cid, childId, sid, chatIndex, userId
            String sql = "CREATE UNIQUE INDEX index_chat_unique ON " + chatTable + " (cid, childId, sid, chatIndex, userId);";
            db.execSQL(sql);
        }
        if (tableExists(db, chatTable) && !indexExists(db, "index_cid_chattime")) {
            // userId, cid, childId, sid, chatTime
            String sql = "CREATE INDEX index_cid_chattime ON " + chatTable + " (userId, cid, childId, sid, chatTime);";
            db.execSQL(sql);
        }

        if (tableExists(db, chatTable) && !indexExists(db, "index_sid_chattime")) {
            // userId, sid, chatTime
            String sql = "CREATE INDEX index_sid_chattime ON " + chatTable + " (userId, sid, chatTime);";
            db.execSQL(sql);
        }
        if (tableExists(db, chatTable) && !indexExists(db, "index_poster")) {
            // userId, posterId, cid
            String sql = "CREATE INDEX index_poster ON " + chatTable + " (userId, posterId , cid);";
            db.execSQL(sql);
        }
        if (tableExists(db, conversationTable) && !indexExists(db, "index_conversation_unique")) {
            String sql = "CREATE UNIQUE INDEX index_conversation_unique ON " + conversationTable + " (userId, cid, childId, sid);";
            db.execSQL(sql);
        }
        // Created with CREATE INDEX, not UNIQUE, despite its name; the same holds for the relation
        // ask index below, so duplicates stay allowed in both tables.
        if (tableExists(db, conversationConfigTable) && !indexExists(db, "index_conversationconfig_unique")) {
            String sql = "CREATE INDEX index_conversationconfig_unique ON " + conversationConfigTable + " (cid, userId, childId, sid);";
            db.execSQL(sql);
        }
        if (tableExists(db, relationAskTable) && !indexExists(db, "index_relationask_unique")) {
            String sql = "CREATE INDEX index_relationask_unique ON " + relationAskTable + " (userId, otherSideId, type, cid, childId, relationType);";
            db.execSQL(sql);
        }

        if (tableExists(db, pushTagTable) && !indexExists(db, "index_pushtag_unique")) {
            String sql = "CREATE UNIQUE INDEX index_pushtag_unique ON " + pushTagTable + " (userId, tag);";
            db.execSQL(sql);
        }

        if (tableExists(db, hongDianTable) && !indexExists(db, "index_hongdian_unique")) {
            String sql = "CREATE UNIQUE INDEX index_hongdian_unique ON " + hongDianTable + " (userId, key,cid, childId, sid);";
            db.execSQL(sql);
        }
    }

    /**
     * Same lookup as tableExists, but for entries of type index; errors and a null name give
     * false.
     */
    private boolean indexExists(SQLiteDatabase db, String indexName) {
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
     * Returns the date already wrapped in single quotes in yyyy-MM-dd HH:mm:ss form, ready to join
     * into SQL. A null date gives an empty string. A new SimpleDateFormat is built on each call.
     */
    public String toSqlDate(Date date) {
        if (date != null) {
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = fm.format(date);
            return "'" + time + "'";
        } else {
            return "";
        }
    }

    /**
     * A null SqlInfo is only logged, so the caller sees no error and nothing is written.
     */
    protected void execSqlInfo(SqlInfo sqlInfo) {
        if (sqlInfo != null) {
            database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgsAsArray());
        } else {
            Log.e("DEBUG SQL", "sava error:sqlInfo is null");
        }
    }

    public void createTable(){
        ensureTable(entityClass);
    }

    /**
     * Skips classes already in createdTables. Otherwise it asks checkTableExists and creates the
     * table from the entity class when it is missing.
     */
    public void ensureTable(Class<?> tClz) {
        if (createdTables.containsKey(tClz)) {
            return;
        }
        TableInfo tableInfo = TableInfo.get(tClz);
        if (!checkTableExists(tableInfo)) {
            String sql = SqlBuilder.getCreatTableSQL(tClz);
            database.execSQL(sql);
            createdTables.put(tClz, true);
        }
    }

    /**
     * Once the table has been found, the TableInfo flag is set, and later calls return true
     * without a query. A query error returns false, which makes ensureTable attempt CREATE TABLE.
     */
    protected boolean checkTableExists(TableInfo tableInfo) {
        Cursor cursor = null;
        if (!tableInfo.isCheckDatabese()) {
            try {
                String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' " +
                        "AND name ='" + tableInfo.getTableName() + "' ";
                cursor = database.rawQuery(sql, null);
                if (cursor != null && cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        tableInfo.setCheckDatabese(true);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for a null model, an empty name, a missing value or the text null; otherwise it
     * reads the column as an int.
     */
    protected int getIntValue(DbModel dbModel, String fieldName) {
        int value = 0;
        if (dbModel != null && fieldName != null && !"".equals(fieldName)) {
            String tmp = dbModel.getString(fieldName);
            if (tmp != null && !"null".equals(tmp)) {
                value = dbModel.getInt(fieldName);
            }
        }
        return value;
    }

    /**
     * Same rules as getIntValue, but reads a long, so large counts or ids are not cut to int.
     */
    protected long getLongValue(DbModel dbModel, String fieldName) {
        long value = 0l;
        if (dbModel != null && fieldName != null && !"".equals(fieldName)) {
            String tmp = dbModel.getString(fieldName);
            if (tmp != null && !"null".equals(tmp)) {
                value = dbModel.getLong(fieldName);
            }
        }
        return value;
    }


    /**
     * 防止sql注入
     *
     * @param sql
     * @return
     */
    public String escapeSql(String sql) {
        // Prepares text for a LIKE pattern whose escape character is a slash. Slashes are doubled
        // first, so the slashes added next are not doubled again; then each of [ ] % & ( ) gets a
        // slash before it and single quotes are doubled. For example, 50%'s becomes 50/%''s. A
        // null argument throws NullPointerException.
        return sql.replace("/", "//").replace("'", "''")
                .replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&", "/&")
                .replace("(", "/(").replace(")", "/)");
    }

    /**
     * 将字段名和字段值，转化成sql语句的where条件语句
     *
     * @param fieldName
     * @param value
     * @return 等于则返回 fieldName='value' 或者 fieldName=value 数值型不加单引号
     */
    public String toCondition(String fieldName, Object value) {
        // The text comes from WhereCondition's toString, so its quoting rules apply.
        return new WhereCondition(fieldName, value).toString();
    }

    public String toConditionWithType(String fieldName, Object value, WhereCondition.Operator oper) {
        return new WhereCondition(fieldName, value, oper).toString();
    }

    /**
     * Returns the property collection that TableInfo holds for the entity class.
     */
    public Collection<Property> getProperties() {
        Map<String, Property> propertyMap = new HashMap<String, Property>();
        return TableInfo.get(entityClass).propertyMap.values();
    }

    /**
     * 根据字段名查找对应的数据库表里面的字段名的对应关系。
     *
     * @param fieldName
     * @return
     */
    public String getColumnName(String fieldName) {
        // Fills fieldToColumn from TableInfo the first time. A field whose column is named
        // differently yields that column name. A name with no mapping or an empty column is
        // returned unchanged, as are null and empty names.
        if (!TextUtils.isEmpty(fieldName)) {
            if (fieldToColumn.size() == 0) {
                Collection<Property> flds = TableInfo.get(entityClass).propertyMap.values();
                if (flds != null && flds.size() > 0) {
                    for (Property p : flds) {
                        fieldToColumn.put(p.getFieldName(), p.getColumn());
                    }
                }
            }
            String cname = fieldToColumn.get(fieldName);
            if (!TextUtils.isEmpty(cname)) {
                return cname;
            }
        }
        return fieldName;
    }

    /**
     * Same format that updateByMap applies through FieldUtils.SDF, but unquoted; null gives an
     * empty string.
     */
    public String formatDate(Date date) {
        if (date != null) {
            return FieldUtils.SDF.format(date);
        } else {
            return "";
        }
    }

    /**
     * Empty here; it does nothing unless a subclass overrides it.
     */
    public void onSetup() {

    }

    /**
     * Collects conditions, ordering and paging into the text that follows WHERE. buildSql(true)
     * writes each condition through toPreparedClause, and getArgs returns the values in the same
     * list order, so placeholders and arguments line up; findFirst relies on this.
     */
    public static class QueryBuilder {
        private List<WhereCondition> conditions = new ArrayList<>();

        private String orderBy;

        /**
         * -1 in page or pageSize means no LIMIT is written.
         */
        private int page = -1;

        private int pageSize = -1;

        public static QueryBuilder create() {
            return new QueryBuilder();
        }

        /**
         * where and andWhere add to the same list the same way; conditions are always joined with
         * AND, and the order of calls sets the argument order.
         */
        public QueryBuilder where(String fieldName, Object value, WhereCondition.Operator operator) {
            WhereCondition condition = new WhereCondition(fieldName, value, operator);
            addCondition(condition);
            conditions.add(condition);
            return this;
        }

        public QueryBuilder andWhere(String fieldName, Object value, WhereCondition.Operator operator) {
            WhereCondition condition = new WhereCondition(fieldName, value, operator);
            addCondition(condition);
            conditions.add(condition);
            return this;
        }

        public QueryBuilder where(String fieldName, Object value) {
            WhereCondition condition = new WhereCondition(fieldName, value);
            addCondition(condition);
            conditions.add(condition);
            return this;
        }

        private void addCondition(WhereCondition condition){
        }

        /**
         * Adds a userId match only when UserSession has a current user; otherwise nothing is added
         * and the query is not narrowed to a user.
         */
        public QueryBuilder whereCurrentUser() {
            if (UserSession.hasCurrentUser()) {
                WhereCondition condition = new WhereCondition("userId", UserSession.getCurrentUserId());
                conditions.add(condition);
            }
            return this;
        }

        public QueryBuilder orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public QueryBuilder limit(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
            return this;
        }

        /**
         * 将key-value where 条件组合拼接，如 caseNo = 'xxxxx23' AND passwd ='yyy11' order by caseNo
         *
         * @return 生成的 Sql 字符串。
         */
        public String build() {
            return buildSql(false);
        }

        /**
         * Joins conditions with AND. After the loop, delete removes the last AND and deleteCharAt
         * drops the space left behind. ORDER BY is appended next, and LIMIT only when both page
         * and pageSize are above -1; page 2 with pageSize 15 gives LIMIT 15, 15. With no
         * conditions, the text starts at ORDER BY or is empty.
         */
        public String buildSql(boolean encrypt) {
            StringBuilder sb = new StringBuilder();
            if (conditions != null && conditions.size() > 0) {
                for (WhereCondition condition : conditions) {
                    if (encrypt) {
                        sb.append(condition.toPreparedClause());
                    } else {
                        sb.append(condition.toString());
                    }
                    sb.append(" AND ");
                }
                if (sb.length() > 4) {
                    sb.delete(sb.length() - 5, sb.length() - 1);
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            if (orderBy != null && !"".equals(orderBy)) {
                sb.append(" ORDER BY " + orderBy);
            }
            if (page > -1 && pageSize > -1) {
                sb.append(" LIMIT " + (pageSize * (page - 1)) + ", " + pageSize);
            }
            return sb.toString();
        }

        /**
         * Gives one formatValue string per condition, in list order, or null when there are no
         * conditions.
         */
        public String[] getArgs() {
            String[] ret = null;
            if (conditions != null && conditions.size() > 0) {
                ret = new String[conditions.size()];
                int ndx = 0;
                for (WhereCondition condition : conditions) {
                    if (ndx < ret.length) {
                        ret[ndx] = condition.formatValue();
                        ndx++;
                    }
                }
            }
            return ret;
        }
    }

    /**
     * Reads every matching row and returns the first, so without a limit on the builder the whole
     * match set is loaded. Returns null when the builder is null, nothing matches or reading
     * fails.
     */
    public T findFirst(QueryBuilder queryBuilder) {
        T ret = null;
        if (queryBuilder != null) {
            String whereClause = queryBuilder.buildSql(true);
            List<T> list = queryList(entityClass, whereClause, queryBuilder.getArgs());
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return ret;
    }

    /**
     * Its own type parameter hides the class's T, so any entity class can be queried, not only
     * this DAO's.
     */
    public <T> List<T> queryList(Class<T> tClz, String whereClause, String[] args) {
        String sql = SqlBuilder.getSelectSQLByWhere(tClz, whereClause);
        return queryEntities(tClz, sql, args);
    }

    /**
     * Ensures the table for clz, then maps each cursor row with CursorUtils.getEntity. rawQuery
     * sits outside the try, so anything it throws reaches the caller. An exception while reading
     * rows is printed and null is returned instead of a partial list. Once created, the cursor is
     * always closed.
     */
    public <T> List<T> queryEntities(Class<T> clz, String sql, String[] args) {
        ensureTable(clz);
        Cursor cursor = database.rawQuery(sql, args);
        try {
            List<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                list.add(CursorUtils.getEntity(cursor, clz, db));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the application instance from BaseApplication as a Context, for code that has no DAO
     * context at hand.
     */
    protected static Context getAppContext() {
        return BaseApplication.getInstance();
    }
}
