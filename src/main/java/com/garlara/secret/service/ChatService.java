/*
 * Reads, writes and deletes Chat rows in the local database. Most queries pick out one
 * conversation by its cid, childId and sid, and many also limit rows to the current user from
 * Client. Paged reads fetch the newest rows first with LIMIT and OFFSET, then reverse the page so
 * callers get it oldest first. Writes go through save or batchSave, which set the current user id;
 * batchSave also bumps the shared SystemMessageUnreadService counter once per row and runs
 * multi-row writes in one transaction. Queries here filter on sid and cate, so checkAndUpdate must
 * have added those columns to an older table before they run.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.framework.db.IlunSqlBuilder;
import net.tsz.afinal.db.sqlite.SqlInfo;
import com.garlara.framework.util.CUtils;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.Client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.SqlBuilder;

public class ChatService extends DBService<Chat> {
	/**
	 * Built from the same Context; batchSave calls updateInc on it once for every row it is given.
	 */
	private SystemMessageUnreadService systemMessageUnreadService;
	public ChatService(Context context) {
		super(context);
		systemMessageUnreadService = new SystemMessageUnreadService(context);
	}

	/**
	 * Turns any value into text and doubles each single quote, so O'Brien becomes O''Brien and
	 * stays inside a quoted SQL literal; String.valueOf turns null into the text null.
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Returns one page of the conversation for the current user, oldest first; a null conversation
	 * returns a new empty list without querying.
	 */
	public List<Chat> findChat(int pageIndex, int pageSize,
			Conversation conversation) {
		List<Chat> chats = new ArrayList<Chat>();
		if (conversation != null) {
			String strWhere = "userId='" + sqlText(Client.getUserId())
					+ "' AND  cid = '" + conversation.getCid()
					+ "' AND childId = '" + conversation.getChildId()
					+ "' AND sid =" + conversation.getSid();
			// LIMIT and OFFSET are appended to the order text; pageIndex starts at 1, so page 3 of
			// size 20 gives offset 40.
			String orderBy = "chatTime DESC limit " + pageSize + " offset "
					+ (pageIndex - 1) * pageSize;
			chats = fd.findAllByWhere(clazz, strWhere, orderBy);
			// SQL returns the page newest first; reversing it (only when the Tookit.isCorrect
			// check passes) gives the caller oldest first.
			if (Tookit.isCorrect(chats)) {
				Collections.reverse(chats);
			}
		}
		return chats;
	}

	/**
	 * Pages like the method above, but when chatTime is given, only rows strictly older than it
	 * are counted, so the offset applies within that older set.
	 */
	public List<Chat> findChat(int pageIndex, int pageSize, Conversation conversation, Date chatTime) {
		List<Chat> chats = new ArrayList<Chat>();
		if (conversation != null) {
			String strWhere = "userId='" + sqlText(Client.getUserId())
					+ "' AND  cid = '" + conversation.getCid()
					+ "' AND childId = '" + conversation.getChildId()
					+ "' AND sid =" + conversation.getSid();
			if(chatTime != null){
				// Strict less-than leaves out a row stamped exactly at chatTime; the date text
				// comes from formatSqlDate.
				strWhere += " AND chatTime < " + formatSqlDate(chatTime) + " ";
			}
			String orderBy = "chatTime DESC limit " + pageSize + " offset "
					+ (pageIndex - 1) * pageSize;
			chats = fd.findAllByWhere(clazz, strWhere, orderBy);
			if (Tookit.isCorrect(chats)) {
				Collections.reverse(chats);
			}
		}
		return chats;
	}
	
	/**
	 * 查询系统消息
	 * @param pageIndex
	 * @param pageSize
	 * @param cate
	 * @return
	 */
	public List<Chat> findSMChat(int pageIndex, int pageSize, int cate){
		// Treats the current user's rows with cid -100 as system messages, split by cate; paging
		// and reversal work as in findChat, and no conversation is needed.
		List<Chat> chats = new ArrayList<Chat>();
		String strWhere = "userId='" + sqlText(Client.getUserId())
				+ "' AND  cid = '-100' AND cate = '"
				+ cate + "'";
		String orderBy = "chatTime DESC limit " + pageSize + " offset "
				+ (pageIndex - 1) * pageSize;
		chats = fd.findAllByWhere(clazz, strWhere, orderBy);
		if (Tookit.isCorrect(chats)) {
			Collections.reverse(chats);
		}
		return chats;
	}
	
	/**
	 * Adds an optional strict upper bound on chatTime to the findSMChat query.
	 */
	public List<Chat> findSMChat(int pageIndex, int pageSize, int cate, Date chatTime){
		List<Chat> chats = new ArrayList<Chat>();
		String strWhere = "userId='" + sqlText(Client.getUserId())
				+ "' AND  cid = '-100' AND cate = '"
				+ cate + "'";
		if(chatTime != null){
			strWhere += " AND chatTime < " + formatSqlDate(chatTime) + " ";
		}
		String orderBy = "chatTime DESC limit " + pageSize + " offset "
				+ (pageIndex - 1) * pageSize;
		chats = fd.findAllByWhere(clazz, strWhere, orderBy);
		if (Tookit.isCorrect(chats)) {
			Collections.reverse(chats);
		}
		return chats;
	}

	/**
	 * Counts the conversation's rows for the current user with a raw COUNT aliased as count, read
	 * back through getInt; conversation must be non-null.
	 */
	public int findChatCount(Conversation conversation) {
		String sqlHeader = "SELECT COUNT(id) count FROM " + tableName
				+ " WHERE ";
		String strWhere = "userId='" + sqlText(Client.getUserId())
				+ "' AND  cid = '" + conversation.getCid()
				+ "' AND childId = '" + conversation.getChildId()
				+ "' AND sid =" + conversation.getSid();
		String strSQL = sqlHeader + strWhere;
		DbModel db = fd.findDbModelBySQL(strSQL);
		return this.getInt(db, "count");
	}

	/**
	 * Returns the whole conversation history for the current user, oldest first, with no paging.
	 */
	public List<Chat> findALLChat(Conversation conversation) {

		String strWhere = "userId='" + sqlText(Client.getUserId()) + "' AND cid = '"
				+ conversation.getCid() + "' AND childId = '"
				+ conversation.getChildId() + "' AND sid =" + conversation.getSid();
		String orderBy = "chatTime ASC ";
		return fd.findAllByWhere(clazz, strWhere, orderBy);
	}

	/**
	 * 根据关键字查询数据
	 * 
	 * @param conversation
	 * @param keyword
	 * @return
	 */
	public List<Chat> findByKeword(Conversation conversation, String keyword) {
		// 转义单引号，避免关键字破坏SQL语句
		String safeKeyword = keyword == null ? null : keyword.replace("'", "''");
		// Finds the newest row whose nickName contains the keyword, or failing that the newest
		// whose content does. It then returns that row and every later row of the conversation,
		// oldest first, or null when neither search matches.
		String strWhere = "userId='" + sqlText(Client.getUserId()) + "' AND  cid = '"
				+ conversation.getCid() + "' AND childId = '"
				+ conversation.getChildId() + "' AND sid = '"
				+ conversation.getSid() + "' ";
		String orderBy = "chatTime DESC LIMIT 1";
		// The keyword sits between % wildcards, so LIKE matches it anywhere in the text; SQLite
		// LIKE ignores case only for ASCII letters.
		String nicknameWhere = "  nickName LIKE '%" + safeKeyword + "%'";
		List<Chat> temps = fd.findAllByWhere(clazz, strWhere + "  AND  " + nicknameWhere, orderBy);
		
		List<Chat> result = null;
		// No nickname match, so fall back to searching the message content.
		if (temps == null || temps.size() == 0) {
			orderBy = "chatTime DESC LIMIT 1";
			String contentWhere = "content LIKE '%" + safeKeyword + "%'";
			temps = fd.findAllByWhere(clazz, strWhere + "AND  " + contentWhere, orderBy); 
			if (temps == null || temps.size() == 0) {
				result = null;
			} else {
				Chat chat = temps.get(0);
				result = new ArrayList<Chat>();

				// chatTime >= anchor keeps the matched row itself plus everything after it; a
				// match at 10:00 returns the rows from 10:00 on.
				String chatTimeWhere = "chatTime >= "
						+ formatSqlDate(chat.getChatTime()) + " ";
				orderBy = "chatTime ASC ";
				result.addAll(fd.findAllByWhere(clazz, strWhere + "AND  "
						+ chatTimeWhere, orderBy));
			}
		} else {
			// Nickname matched, so list from that row forward as the content branch does.
			Chat chat = temps.get(0);
			result = new ArrayList<Chat>();
			String chatTimeWhere = "chatTime >= "
					+ formatSqlDate(chat.getChatTime()) + " ";
			orderBy = "chatTime ASC ";
			result.addAll(fd.findAllByWhere(clazz, strWhere + "AND  " + chatTimeWhere, orderBy));
		}
		return result;
	}

	/**
	 * 取消息顶部更多，只追向上滚动的聊天
	 * 
	 * @param pageSize
	 * @param conversation
	 * @param beginDate
	 *            可为空
	 * @param endDate
	 *            可为空
	 * @return
	 */
	public List<Chat> findTopDirectionChats(int pageSize,
			Conversation conversation, Date beginDate, Date endDate) {
		// No userId filter applies here. Both dates are optional strict bounds, so only rows with
		// refreshDirection 1 strictly between beginDate and endDate qualify; ascending order with
		// the limit keeps the oldest pageSize of them before the list goes to CUtils.reverse.
		StringBuilder strWhere = new StringBuilder();
		strWhere.append("cid = '" + conversation.getCid() + "' AND childId = '"
				+ conversation.getChildId() + "' AND sid =" + conversation.getSid() + " AND refreshDirection = 1 ");
		if (beginDate != null) {
			strWhere.append("AND chatTime > " + formatSqlDate(beginDate) + " ");
		}
		if (endDate != null) {
			strWhere.append("AND chatTime < " + formatSqlDate(endDate) + " ");
		}
		String orderBy = "chatTime ASC limit " + pageSize;
		List<Chat> chats = fd.findAllByWhere(clazz, strWhere.toString(), orderBy);
		CUtils.reverse(chats);
		return chats;
	}

	/**
	 * 取消息底部更多，只拉取向下滚动的聊天
	 * 
	 * @param pageSize
	 * @param conversation
	 * @param beginDate
	 *            可为空
	 * @param endDate
	 *            可为空
	 * @return
	 */
	public List<Chat> findBottomDirectionChats(int pageSize,
			Conversation conversation, Date beginDate, Date endDate) {
		// Here beginDate is the strict upper bound and endDate the strict lower bound, the reverse
		// of findTopDirectionChats; descending order keeps the newest pageSize rows, returned
		// newest first.
		StringBuilder strWhere = new StringBuilder();
		strWhere.append("cid = '" + conversation.getCid() + "' AND childId = '"
				+ conversation.getChildId() + "' AND sid =" + conversation.getSid() + " AND refreshDirection = 1 ");
		if (beginDate != null) {
			strWhere.append("AND chatTime < " + formatSqlDate(beginDate) + " ");
		}
		if (endDate != null) {
			strWhere.append("AND chatTime > " + formatSqlDate(endDate) + " ");
		}
		String orderBy = "chatTime DESC limit " + pageSize;
		return fd.findAllByWhere(clazz, strWhere.toString(), orderBy);
	}

	/**
	 * Deletes every row of the conversation regardless of userId; the ids are compared unquoted.
	 */
	public void deleteChat(Conversation conversation) {

		String strWhere = "cid = " + conversation.getCid() + " AND childId = "
				+ conversation.getChildId() + " AND sid =" + conversation.getSid();
		fd.deleteByWhere(clazz, strWhere);
	}

	/**
	 * Deletes by chatIndex within cid and childId, whatever the sid.
	 */
	public void deleteByIndex(long cid, long childId, long chatIndex) {
		String strWhere = "cid = " + cid + " AND childId = " + childId
				+ " AND chatIndex = " + chatIndex;
		fd.deleteByWhere(clazz, strWhere);
	}

	/**
	 * Deletes the conversation's rows stamped at or after this chat's time, the chat itself
	 * included.
	 */
	public void deleteByTime(Chat chat) {

		String strWhere = "cid = " + chat.getCid() + " AND childId = "
				+ chat.getChildId() + " AND sid = " + chat.getSid() 
				+ "  AND chatTime >="+ formatSqlDate(chat.getChatTime()) + " ";
		fd.deleteByWhere(clazz, strWhere);
	}
	
	/**
	 * BETWEEN includes both ends, so rows at startDate and at endDate are removed too.
	 */
	public void deleteByTime(long cid, long childId, long sid, Date startDate, Date endDate) {
		String strWhere = "cid = " + cid + " AND childId = "
				+ childId + " AND sid = " + sid 
				+ "  AND chatTime BETWEEN"+ formatSqlDate(startDate) + "  AND  " + formatSqlDate(endDate);
		fd.deleteByWhere(clazz, strWhere);
	}

	/**
	 * A null entity is ignored; a cid -100 message without a chatIndex gets the current millis as
	 * its index, and userId is always replaced by the logged-in user.
	 */
	@Override
	public void save(Chat entity) {
		if(entity != null){
			if(entity.getCid() == -100 && entity.getChatIndex() == 0){
				entity.setChatIndex(System.currentTimeMillis());
			}
			entity.setUserId(Client.getUserId());
			SqlInfo sql = IlunSqlBuilder.buildReplaceSql(entity);
			exeSqlInfo(sql);
		}
	}
	
	/**
	 * Two or more rows are written in one transaction: each row's time is clamped by filterTime,
	 * counted by updateInc, given the current user id and written only if its chatIndex is
	 * positive. A single row goes through updateInc, filterTime and save, so the positive-index
	 * check does not apply to it.
	 */
	@Override
	public void batchSave(List<Chat> list){
		if(list != null && list.size() > 0){
			Chat object = list.get(0);
			if(list.size() > 1){
				database.beginTransaction();
				// The table check runs once, using the first row's class for the whole list.
				checkTableExist(object.getClass());
				for (Chat chat : list) {
					filterTime(chat);
					// The unread counter is bumped with each row itself, so it rises once per
					// row in the list.
					systemMessageUnreadService.updateInc(chat);
					// In a bulk save, every cid -100 row gets a fresh millis index, even one that
					// already had one; save only fills an index of zero.
					if(chat.getCid() == -100){
						chat.setChatIndex(System.currentTimeMillis());
					}
					chat.setUserId(Client.getUserId());
					// Rows whose chatIndex is zero or negative are skipped in the bulk path.
					if(chat.getChatIndex() > 0){
						SqlInfo sql = IlunSqlBuilder.buildReplaceSql(chat);
						exeSqlInfo(sql);
					}
				}
				database.setTransactionSuccessful();
				database.endTransaction();
			} else {
				systemMessageUnreadService.updateInc(object);
				filterTime(object);
				save(object);
			}
		}
	}
	
	/**
	 * 过滤时间
	 * 1、中国时区
	 * 2、当前时区与消息时间相差一个小时
	 * @param chat
	 */
	private void filterTime(Chat chat){
		// Acts only in the China time zone: a message stamped more than 60 whole minutes ahead of
		// the device clock is restamped to now. At 90 minutes ahead diff is 90 and it is reset; at
		// 60 min 59 s diff truncates to 60 and it is kept; past times give a negative diff and are
		// kept.
		if(Client.isChinaTimeZone()){//中国时区
			if(chat != null && chat.getChatTime() != null){
				Date chatTime = chat.getChatTime();
				Date date = new Date();
				long diff = (chatTime.getTime() - date.getTime())/1000 / 60;
				if(diff > 60){//大于一个小时
					chat.setChatTime(new Date());
				}
			}
		}
	}
	
	/**
	 * Two or more rows are deleted inside one transaction, each matched by cid, childId, sid and
	 * chatIndex; a single row goes to the inherited delete instead.
	 */
	public void batchDelete(List<Chat> list){
		if(list != null && list.size() > 0){
			Chat object = list.get(0);
			if(list.size() > 1){
				database.beginTransaction();
				for (Chat chat : list) {
					String strWhere = "cid = " + chat.getCid()
							+ " AND childId = " + chat.getChildId() + " AND sid ="
							+ chat.getSid() + " AND chatIndex = "
							+ chat.getChatIndex();
					String sql = SqlBuilder.buildDeleteSql(clazz, strWhere);
					database.execSQL(sql);
				}
				database.setTransactionSuccessful();
				database.endTransaction();
			} else {
				delete(object);
			}
		}
	}

	/**
	 * Sends bulk saves through batchSave, so they also clamp times and bump unread counts.
	 */
	@Override
	public void saveAll(List<Chat> list) {
		batchSave(list);
	}

	/**
	 * 判断是否有两条同一个人发消息的记录
	 * posterId
	 * 
	 * @param entity
	 * @return
	 */
	public boolean isSendTwoMessage(Chat entity) {
		// True once this poster has at least two rows in the conversation; all matching rows are
		// loaded only to be counted.
		String strWhere = "cid = " + entity.getCid() + " AND childId = "
				+ entity.getChildId() + " AND sid =" + entity.getSid() 
				+ " AND posterId ='" + sqlText(entity.getPosterId()) + "'";

		List<Chat> tempDatas = fd.findAllByWhere(clazz, strWhere);
		return tempDatas == null ? false : tempDatas.size() >= 2;
	}

	/**
	 * Returns the newest (highest id) row with this chatIndex whose isSendSuccess flag is 1.
	 */
	public Chat findSendFailByIndex(Chat entity) {
		String strWhere = "cid = " + entity.getCid() + " AND childId = "
				+ entity.getChildId() + " AND sid =" + entity.getSid() + " AND chatIndex = "
				+ entity.getChatIndex() + " AND isSendSuccess=1";
		String orderBy = "id desc";
		return findOrderBy(strWhere, orderBy);
	}

	/**
	 * Uses the same key as isExist but returns the row that findBy finds.
	 */
	public Chat findByIndex(Chat entity) {
		String strWhere = "cid = " + entity.getCid() + " AND childId = "
				+ entity.getChildId() + " AND sid =" + entity.getSid() + " AND chatIndex = "
				+ entity.getChatIndex();
		return findBy(strWhere);
	}
	
	/**
	 * True when a COUNT over cid, childId, sid and chatIndex is above zero.
	 */
	public boolean isExist(Chat entity) {
		String sqlHeader = "SELECT COUNT(id) count FROM " + tableName + " WHERE ";
		String strWhere = "cid = " + entity.getCid() + " AND childId = "
				+ entity.getChildId() + " AND sid =" + entity.getSid() + " AND chatIndex = "
				+ entity.getChatIndex();
		String strSQL = sqlHeader + strWhere;
		DbModel db = fd.findDbModelBySQL(strSQL);
		int count = this.getInt(db, "count");
		return count > 0;
	}

	/**
	 * 清除痕迹
	 */
	public void removeTrace() {
		// Only when logged in, this deletes every row posted under the current user's id, across
		// all conversations.
		if (Client.isLogin()) {
			String strWhere = "posterId = '" + sqlText(Client.getUserId()) + "'";
			fd.deleteByWhere(clazz, strWhere);
		}
	}

	/**
	 * 仅更新已保存的记录（id 大于 0）
	 */
	@Override
	public void update(Chat entity) {
		if (entity.getId() > 0) {
			super.update(entity);
		}
	}
	
	/**
	 * Returns the newest row by chatTime for this sid, across every cid and user.
	 */
	public Chat findLastChat(long sid){
		String strWhere = "sid = '" + sid + "'";
		String orderBy = "chatTime desc";
		return this.findOrderBy(strWhere, orderBy);
	}
	
	/**
	 * 更新已保存消息的头像
	 */
	public void updateChatAvatar(Chat chat){
		// Reloads the stored row by id and copies only the avatar onto it, so the stored copy's
		// other fields are written back unchanged.
		Chat tempObject = findById("id", chat.getId());
		tempObject.setAvatar(chat.getAvatar());
		fd.update(tempObject);
	}

	/**
	 * 人工添加的字段需要修改
	 */
	public void checkAndUpdate() {
		// On an existing table, this adds sid and cate with default 0 if absent; otherwise it
		// creates the table. Any exception is printed and the transaction ends without being
		// marked successful, so earlier ALTERs roll back.
		database.beginTransaction();
		try {
			if (checkTableExists(database, tableName)) {
				if (!checkColumnExists(database, tableName, "sid")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN sid LONG DEFAULT 0;");
				}
				if (!checkColumnExists(database, tableName, "cate")) {
					database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN cate INT DEFAULT 0;");
				}
			} else {
				checkTableExist(Chat.class);
			}
			
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * 查找我发送过消息的conversation
	 */
	public String findMyConversationCids(){
		// Builds a comma-separated list of the distinct cids where the current user posted, such
		// as 3,7,12, and trims the trailing comma; the result is an empty string when there are
		// none.
		StringBuilder cids = new StringBuilder();
		String userId = sqlText(Client.getUserId());
		String sql = "SELECT cid FROM " + tableName + " WHERE userId = '" + userId + "' AND posterId = '"+userId+"' " +
				"group by cid";
		List<DbModel> dbModels = fd.findDbModelListBySQL(sql);
		if(dbModels != null && dbModels.size() > 0){
			for (DbModel dbModel : dbModels) {
				cids.append(getInt(dbModel, "cid"));
				cids.append(",");
			}
			if(cids.length() > 1){
				cids.deleteCharAt(cids.length() - 1);
			}
		}
		return cids.toString();
	}
}
