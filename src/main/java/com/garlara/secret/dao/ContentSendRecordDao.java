package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.framework.db.WhereCondition.Operator;
import com.garlara.framework.fn.entity.ContentSendRecord;
import com.garlara.framework.util.DateUtils;
import com.garlara.secret.entity.Conversation;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ContentSendRecordDao extends BaseDao<ContentSendRecord> {

	private static WeakReference<ContentSendRecordDao> instance;

	/**
	 * The instance is held weakly, so a new one is built after the old one is collected; the
	 * second null check under the lock stops two threads each building one.
	 */
	public static ContentSendRecordDao getInstance() {
		ContentSendRecordDao contentSendRecordDao = instance == null ? null
				: instance.get();
		if (contentSendRecordDao == null) {
			synchronized (ContentSendRecordDao.class) {
				contentSendRecordDao = instance == null ? null : instance
						.get();
				if (contentSendRecordDao == null) {
					contentSendRecordDao = new ContentSendRecordDao(
							getAppContext());
					instance = new WeakReference<ContentSendRecordDao>(
							contentSendRecordDao);
				}
			}
		}
		return contentSendRecordDao;
	}

	public ContentSendRecordDao(Context context) {
		super(context);
	}

	/**
	 * Matches only top-level records, where childId and sid are both 0.
	 */
	public ContentSendRecord findByCid(int cid) {
		QueryBuilder queryBuilder = QueryBuilder.create();
		queryBuilder = queryBuilder.where("cid", cid).where("childId",
				0).where("sid", 0);
		return findFirst(queryBuilder);
	}

	public ContentSendRecord findTodayRecord(Conversation conversation,
			int chatType, String content) {
		ContentSendRecord contentSendRecord = null;
		if (conversation != null) {
			// Only records whose time is later than one minute ago match.
			String oneMinuteAgo = DateUtils.getDateTimeOneMinuteAgo();
			QueryBuilder queryBuilder = QueryBuilder.create()
					.where("cid", conversation.getCid())
					.where("childId", conversation.getChildId())
					.where("sid", conversation.getSid())
					.where("chatType", chatType).where("content", content)
					.andWhere("time", oneMinuteAgo, Operator.GT);
			contentSendRecord = findFirst(queryBuilder);
		}
		return contentSendRecord;
	}

	public ContentSendRecord findDailyRecord(Conversation conversation,
			int chatType, String content) {
		ContentSendRecord contentSendRecord = null;
		if (conversation != null) {
			// The bound is midnight today, so every record sent since the day began matches.
			String theDayZero = DateUtils.getTodayDate() + " 00:00:00";
			// The content is bound as a query argument, so it is compared as sent, unescaped.
			QueryBuilder queryBuilder = QueryBuilder.create()
					.where("cid", conversation.getCid())
					.where("childId", conversation.getChildId())
					.where("sid", conversation.getSid())
					.where("chatType", chatType).where("content", content)
					.andWhere("time", theDayZero, Operator.GT);
			contentSendRecord = findFirst(queryBuilder);
		}
		return contentSendRecord;
	}

	public void countRecord(Conversation conversation, int chatType,
			String content) {
		// Only chat types 0, 1 and 24 are counted; any other type returns without writing.
		if (0 == chatType
				|| 1 == chatType
				|| 24 == chatType) {
			if (conversation == null) {
				return;
			}
			QueryBuilder queryBuilder = QueryBuilder.create()
					.where("cid", conversation.getCid())
					.where("childId", conversation.getChildId())
					.where("sid", conversation.getSid())
					.where("chatType", chatType).where("content", content);
			ContentSendRecord contentSendRecord = findFirst(queryBuilder);
			if (contentSendRecord != null) {
				// The counter grows only while sv is below 11; past that, repeats are ignored.
				if (contentSendRecord.getSv() < 11) {
					incrementCount(contentSendRecord);
				}
			} else {
				// The first send of this content creates a new record instead of incrementing.
				contentSendRecord = new ContentSendRecord(
						conversation.getCid(), conversation.getChildId(),
						conversation.getSid());
				contentSendRecord.setChatType(chatType);
				contentSendRecord.setContent(content);
				save(contentSendRecord);
			}
		}
	}

	public void incrementCount(ContentSendRecord contentSendRecord) {
		if (contentSendRecord != null) {
			contentSendRecord.count();
			// Only sv and time are written, matching the row by id.
			updateFieldsWithWhere(contentSendRecord, new String[] { "id" },
					new String[] { "sv", "time" });
		}
	}

	public void initDb() {
		createTable();
		Calendar aCalendar = Calendar.getInstance();
		// Rows dated before yesterday are purged, so today's and yesterday's records survive.
		aCalendar.add(Calendar.DATE, -1);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String yesterdayDate = df.format(aCalendar.getTime());
		db.deleteByWhere(entityClass, "time < '" + yesterdayDate + "'");
	}

}
