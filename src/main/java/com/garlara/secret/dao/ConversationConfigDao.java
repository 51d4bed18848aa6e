package com.garlara.secret.dao;

import android.content.Context;
import android.database.DatabaseUtils;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.utils.FieldUtils;

public class ConversationConfigDao extends BaseDao<ConversationConfig> {

	private static WeakReference<ConversationConfigDao> instance;

	/**
	 * Weakly held singleton; it is rebuilt once collected, and the check repeats inside the lock.
	 */
	public static ConversationConfigDao getInstance() {
		ConversationConfigDao conversationConfigDao = instance == null ? null
				: instance.get();
		if (conversationConfigDao == null) {
			synchronized (ConversationConfigDao.class) {
				conversationConfigDao = instance == null ? null : instance
						.get();
				if (conversationConfigDao == null) {
					conversationConfigDao = new ConversationConfigDao(
							getAppContext());
					instance = new WeakReference<ConversationConfigDao>(
							conversationConfigDao);
				}
			}
		}
		return conversationConfigDao;
	}

	public ConversationConfigDao(Context context) {
		super(context);
	}

	/**
	 * Returns null for a null conversation; otherwise it always returns a config, inserting one
	 * for this userId, cid, childId and sid if none is found.
	 */
	public ConversationConfig getOrCreate(Conversation conversation) {
		if (conversation == null) {
			return null;
		}
		long cid = conversation.getCid();
		long childId = conversation.getChildId();
		long sid = conversation.getSid();
		String userId=conversation.getUserId();
		String where = "userId = " + quoteSql(userId) + " AND cid = " + cid + " AND childId = " + childId + " AND sid = " + sid;
		ConversationConfig conversationConfig = findFirstWhere(where);
		if (conversationConfig == null) {
			conversationConfig = new ConversationConfig(cid, childId,userId);
			conversationConfig.setSid(sid);
			save(conversationConfig);
		}
		return conversationConfig;
	}

	public void updateFields(ConversationConfig config,String... fields) {
		if (config != null && fields != null && fields.length > 0) {
			// Rows are matched by the current session user, not by config's own userId.
			String where = "userId = " + quoteSql(UserSession.getCurrentUserId()) + " AND cid = '" + config.getCid() + "' AND childId = '"
					+ config.getChildId() + "' AND sid= '" + config.getSid()+"'";
			updateFieldsWhere(config, where, fields);
		}
	}

	/**
	 * Every key in the map is written to the rows matched for the current user and this
	 * conversation.
	 */
	public void updateMap(ConversationConfig config, Map<String, Object> fields) {
		if (config != null && fields != null && fields.size() > 0) {
			String where = "userId = " + quoteSql(UserSession.getCurrentUserId()) + " AND cid = '" + config.getCid() + "' AND childId = '"
					+ config.getChildId() + "' AND sid= '" + config.getSid()+"'";
			updateByMap(fields, where);
		}
	}

	public void updateField(ConversationConfig config, String key, Object value) {
		// A null key or value writes nothing.
		if (config != null && key != null && value != null) {
			String where = "userId = " + quoteSql(UserSession.getCurrentUserId()) + " AND cid = '" + config.getCid() + "' AND childId = '"
					+ config.getChildId() + "'  AND sid= '" + config.getSid()+"'";
			Map<String, Object> fields = new HashMap<String, Object>();
			fields.put(key, value);
			updateByMap(fields, where);
		}
	}

	@Override
	public void onSetup() {
		// If any step throws, the transaction is rolled back and the exception is only printed.
		database.beginTransaction();
		try{
			if(tableExists(database, tableName)){
				if(!columnExists(database,tableName,"isScore")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN isScore INT DEFAULT 0;");
				}
				if(!columnExists(database,tableName,"vindicateNum")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN vindicateNum INT DEFAULT 0;");
				}
				if(!columnExists(database,tableName,"isTimeLimit")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN isTimeLimit INT DEFAULT 0;");
				}
				if(!columnExists(database,tableName,"sid")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN sid LONG DEFAULT 0;");
				}
				if(!columnExists(database,tableName,"backgroudPath")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN backgroudPath TEXT;");
				}
				if(!columnExists(database,tableName,"sbid")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN sbid INT DEFAULT 0;");
				}
				if(!columnExists(database,tableName,"lastSendMsgTime")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN lastSendMsgTime DATETIME;");
				}
				if(!columnExists(database,tableName,"isShared")){
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN isShared INT DEFAULT 0;");
				}
			}else{
				ensureTable(ConversationConfig.class);
			}
			database.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			database.endTransaction();
		}
	}

	public void initDb() {
		// Rows with no lastSendMsgTime are backfilled with the current time.
		String sqlString = "UPDATE com_garlara_secret_entity_ConversationConfig SET lastSendMsgTime = '"+ FieldUtils.SDF.format(new Date())+"' WHERE lastSendMsgTime is null";
		database.execSQL(sqlString);
	}

	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
