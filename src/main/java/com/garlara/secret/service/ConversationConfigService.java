/*
 * Manages per-conversation settings rows keyed by user id, cid, childId and sid. findConfig
 * returns the stored row or creates and saves a default one, so it returns null only for a null
 * conversation. The updateDatas overloads write chosen columns or a column-to-value map to the row
 * matching the config's key, using Client's current user rather than the config's own userId.
 * checkAndUpdate adds the columns that older tables lack, inside one transaction.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.util.Client;

import java.util.HashMap;
import java.util.Map;

public class ConversationConfigService extends DBService<ConversationConfig> {

	public ConversationConfigService(Context context) {
		super(context);
	}

	/**
	 * Doubles single quotes before a value goes into a quoted SQL literal.
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	public ConversationConfig findConfig(Conversation con) {
		ConversationConfig config = null;
		if (con != null) {
			long cid = con.getCid();
			long childId = con.getChildId();
			long sid = con.getSid();
			String userId = con.getUserId();
			String strWhere = "userId = '" + sqlText(userId) + "' AND cid = " + cid
					+ " AND childId = " + childId + "   AND sid=" + sid;
			config = findBy(strWhere);
			// No row yet: build a default for this key, set sid separately because the constructor
			// takes only cid, childId and userId, then save it.
			if (config == null) {
				config = new ConversationConfig(cid, childId, userId);
				config.setSid(sid);
				save(config);
			}
		}
		return config;
	}

	/**
	 * 更新对话状态
	 * @param config
	 * @param columns
	 */
	public void updateDatas(ConversationConfig config, String... columns) {
		if (config != null && columns != null && columns.length > 0) {
			// Matches on Client's current user, not on the config's own userId.
			String strWhere = "userId = '" + sqlText(Client.getUserId()) + "' AND cid = '"
					+ config.getCid() + "' AND childId = '"
					+ config.getChildId() + "' AND sid= '" + config.getSid() + "'";
			update(config, strWhere, columns);
		}
	}
	
	public void updateDatas(ConversationConfig config, Map<String, Object> datas){
		if(config != null && datas != null && datas.size() > 0){
			String strWhere = "userId = '" + sqlText(Client.getUserId()) + "' AND cid = '"
					+ config.getCid() + "' AND childId = '"
					+ config.getChildId() + "' AND sid= '" + config.getSid() + "'";
			update(datas, strWhere);
		}
	}
	
	public void updateDatas(ConversationConfig config, String key, Object value){
		if(config != null && key != null && value != null){
			String strWhere = "userId = '" + sqlText(Client.getUserId()) + "' AND cid = '"
					+ config.getCid() + "' AND childId = '"
					+ config.getChildId() + "'  AND sid= '" + config.getSid() + "'";
			// Wraps the single pair in a map and reuses the map-based update.
			Map<String, Object> datas = new HashMap<String, Object>();
			datas.put(key, value);
			update(datas, strWhere);
		}
	}

	public void checkAndUpdate() {
		database.beginTransaction();
		try {
			// Each missing column is added with ALTER TABLE, with default 0 for the numeric ones
			// and none for backgroudPath; if the table is missing it is created instead. An
			// exception is printed and the transaction ends unmarked, which undoes earlier ALTERs.
			if (checkTableExists(database, tableName)) {
				if (!checkColumnExists(database, tableName, "isScore")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN isScore INT DEFAULT 0;");
				}
				if (!checkColumnExists(database, tableName, "vindicateNum")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN vindicateNum INT DEFAULT 0;");
				}
				if (!checkColumnExists(database, tableName, "isTimeLimit")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN isTimeLimit INT DEFAULT 0;");
				}
				
				if (!checkColumnExists(database, tableName, "sid")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN sid LONG DEFAULT 0;");
				}
				if (!checkColumnExists(database, tableName, "backgroudPath")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN backgroudPath TEXT;");
				}
				if (!checkColumnExists(database, tableName, "sbid")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_ConversationConfig ADD COLUMN sbid INT DEFAULT 0;");
				}
				
			} else {
				checkTableExist(ConversationConfig.class);
			}

			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}
}
