/*
 * Persists push subscription tags per user, each with two timestamps, millionSeconds and
 * lastGetMessageMills. A new tag takes its timestamps from the latest stored Chat of the
 * conversation encoded in the tag, then from the current time for any field still zero, and
 * finally from a supplied date when one is given. Reads fill zero timestamps before returning
 * rows, and findTag also writes recovered values back. updateTimestamp, syncMillisToLastGet and
 * updateMillisFromUnread advance the stored values. onSetup adds the two timestamp columns to
 * tables created before those columns existed.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.db.WhereCondition;
import com.garlara.framework.image.TimestampCache;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ConversationIds;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.entity.UnreadMessage;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class PushTagDao extends BaseDao<PushTag> {


    private static WeakReference<PushTagDao> instance;

    public static PushTagDao getInstance() {
        PushTagDao tmp = (instance == null) ? null : instance.get();
        if (tmp == null) {
            synchronized (PushTagDao.class) {
                tmp = (instance == null) ? null : instance.get();
                if (tmp == null) {
                    tmp = new PushTagDao(getAppContext());
                    instance = new WeakReference<PushTagDao>(tmp);
                }
            }
        }
        return tmp;
    }


    public PushTagDao(Context context) {
        super(context);
    }

    public void deleteTag(PushTag tag) {
        // Nothing is deleted unless both the tag string and its userId are non-empty. This keeps a
        // partly filled PushTag from matching on only one of the two columns.
        if (null != tag && !TextUtils.isEmpty(tag.getTag()) && !TextUtils.isEmpty(tag.getUserId())) {

            String whereClause = QueryBuilder.create()
                    .where("userId", tag.getUserId())
                    .where("tag", tag.getTag())
                    .build();

            db.deleteByWhere(entityClass, whereClause);
        }
    }

    public void deleteTagsForUser(String tags) {
        // Deletes the current user's rows whose tag is in tags. The whole string is handed as one
        // value to the IN operator.
        String whereClause = QueryBuilder.create()
                .where("userId", UserSession.getCurrentUserId())
                .andWhere("tag", tags, WhereCondition.Operator.IN)
                .build();


        db.deleteByWhere(entityClass, whereClause);
    }

    public void saveTag(PushTag tag) {
        // Zero timestamps are filled before the existence check. If the current user already has
        // this tag, the row is left unchanged and this object is not saved.
        initTimestamps(tag);
        if (!hasTag(tag)) {
            save(tag);
        }
    }

    public void addTag(String tagArray, Date mills) {
        if (!TextUtils.isEmpty(tagArray)) {
            PushTag tag = new PushTag(tagArray);
            // Only a tag the current user lacks is built and saved, so repeated calls never
            // duplicate a row.
            if (!hasTag(tag)) {
                refreshFromLastChat(tag);
                initTimestamps(tag);

                // The supplied date minus one second overrides both the chat time and the current
                // time. For example, a date of 10,000 ms stores 9,000 in both fields. A date of
                // 1,000 ms or earlier gives a value of zero or less, so the earlier values stay.
                if (null != mills) {
                    long millis = mills.getTime();
                    millis -= 1000;
                    if (millis > 0) {
                        tag.setLastGetMessageMills(millis);
                        tag.setMillionSeconds(millis);
                    }
                }

                save(tag);
            }
        }
    }

    /**
     * Counts the current user's rows with this tag string, ignoring the userId held by the tag
     * object. A null tag or an empty tag string counts as absent.
     */
    private boolean hasTag(PushTag tag) {
        long count = 0;
        if (null != tag && !TextUtils.isEmpty(tag.getTag())) {
            String whereClause = QueryBuilder.create()
                    .where("userId", UserSession.getCurrentUserId())
                    .where("tag", tag.getTag())
                    .build();

            count = countWhere(whereClause);
        }
        return count > 0;
    }

    /**
     * Parses cid, childId and sid out of the tag string and copies the latest chat's time into
     * both timestamps. If the tag cannot be parsed, or the chat or its time is missing, the
     * timestamps stay as they were. A new ChatDao is created on every call.
     */
    private void refreshFromLastChat(PushTag tag) {
        if (null != tag && !TextUtils.isEmpty(tag.getTag())) {
            ConversationIds conversationIds = ConversationIds.fromTag(tag.getTag());
            if (conversationIds != null) {
                ChatDao chatDao = new ChatDao(context);
                Chat chat = chatDao.getLatestChat(conversationIds.getCid(), conversationIds.getChildId(), conversationIds.getSid());

                if (null != chat && null != chat.getChatTime()) {
                    long mills = chat.getChatTime().getTime();
                    tag.setLastGetMessageMills(mills);
                    tag.setMillionSeconds(mills);
                    Logger.log("刷新时间FromLastChat:" + mills);
                }
            }

        }
    }

    /**
     * 初始化时间戳
     *
     * @param tag
     */
    private void initTimestamps(PushTag tag) {
        // Only zero fields are replaced, so a value set earlier survives. For example,
        // millionSeconds 500 with lastGetMessageMills 0 keeps 500 and puts the current time in the
        // other field.
        if (null != tag && (tag.getMillionSeconds() == 0 || tag.getLastGetMessageMills() == 0)) {

            long currentTime = getPollingMillis();

            if (tag.getMillionSeconds() == 0) {
                tag.setMillionSeconds(currentTime);
            }

            if (tag.getLastGetMessageMills() == 0) {
                tag.setLastGetMessageMills(currentTime);
            }
        }
    }

    /**
     * Applies the same zero-fill rule to a list, using one clock reading so that every filled
     * field gets the same value. Only the objects in memory change; the database is not updated.
     */
    private void fillTimestamps(List<PushTag> tags) {
        if (null != tags && tags.size() > 0) {
            long currentTime = getPollingMillis();
            for (PushTag uit : tags) {
                if (uit.getMillionSeconds() == 0) {
                    uit.setMillionSeconds(currentTime);
                }

                if (uit.getLastGetMessageMills() == 0) {
                    uit.setLastGetMessageMills(currentTime);
                }
            }
        }
    }

    /**
     * The finally block always assigns the result, so the value is the current time whether the
     * preference is absent, valid or malformed.
     */
    private long getPollingMillis() {
        String lastPollingMills = PreferenceHelper.getString(context, "KEY_LAST_POLLING_MILLIS", "");
        long currentTime = 0;
        try {
            if (!TextUtils.isEmpty(lastPollingMills)) {
                // 只校验存储值的格式，结果仍取当前时间
                Long.parseLong(lastPollingMills);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            currentTime = System.currentTimeMillis();
            if (currentTime == 0) {
                currentTime = System.currentTimeMillis();
            }
        }
        return currentTime;
    }

    public PushTag findTag(String tag) {

        // Returns null when the current user has no row for the tag; initTimestamps accepts a null
        // tag.
        PushTag uit = findByColumns(new String[]{"userId", "tag"}, new Object[]{UserSession.getCurrentUserId(), tag});
        if (null != uit) {
            if ((uit.getLastGetMessageMills() == 0 || uit.getMillionSeconds() == 0)) {
                refreshFromLastChat(uit);
                //从聊天记录生成 覆盖时间戳
                if (uit.getLastGetMessageMills() > 0 && uit.getMillionSeconds() > 0) {
                    // Both fields are written back only when the chat lookup made both positive.
                    // Any field still zero is then filled with the current time in the returned
                    // object only.
                    updateFieldsWithWhere(uit, new String[]{"userId", "tag"}, new String[]{"lastGetMessageMills", "millionSeconds"});
                }
            }
        }
        initTimestamps(uit);
        return uit;
    }

    public void updateTimestamp(String tag, long mills) {
        // An empty tag or a value of zero or below is ignored. The row is matched on the userId
        // and tag the PushTag(String) constructor sets, and the value is also mirrored into
        // TimestampCache.
        if (!TextUtils.isEmpty(tag) && mills > 0) {
            PushTag push = new PushTag(tag);
            push.setLastGetMessageMills(mills);
            push.setMillionSeconds(mills);
            updateFieldsWithWhere(push, new String[]{"userId", "tag"}, new String[]{"lastGetMessageMills", "millionSeconds"});
            TimestampCache.put(tag, mills);
        }
    }

    public void syncMillisToLastGet(String tag) {
        // The copy happens in SQL, so the row is never read first. Only the current user's row for
        // this tag changes.
        String sql = "UPDATE " + tableName + " SET millionSeconds = lastGetMessageMills ";
        String params = "WHERE userId = ? AND tag = ?";
        database.execSQL(sql + params, new Object[]{UserSession.getCurrentUserId(), tag});
    }

    /**
     * 最近tag
     *
     * @param listenTag
     * @return
     */
    public List<PushTag> findRecent(String listenTag) {

        // Reads the current user's rows under limit(1, 500) and fills zero timestamps in memory
        // before returning them.
        String whereClause = QueryBuilder.create()
                .whereCurrentUser()
                .limit(1, 500)
                .build();


        List<PushTag> uits = db.findAllByWhere(entityClass, whereClause);
        fillTimestamps(uits);

        return uits;
    }

    public List<PushTag> findRecentForTags(String tags) {

        // Like findRecent, but restricted to the tags in the given string and limited with
        // limit(1, 200).
        String whereClause = QueryBuilder.create()
                .where("userId", UserSession.getCurrentUserId())
                .andWhere("tag", tags, WhereCondition.Operator.IN)
                .limit(1, 200)
                .build();

        List<PushTag> ups = db.findAllByWhere(entityClass, whereClause);
        fillTimestamps(ups);
        return ups;
    }

    /**
     * 批量更新
     *
     * @param ums
     */
    public void updateMillisFromUnread(List<UnreadMessage> ums) {
        // Only millionSeconds is updated, and only for entries with a non-empty tag and a positive
        // time; lastGetMessageMills is left as it is. A null or empty list does nothing. All
        // updates share one transaction, so the batch is committed together.
        if (null != ums && ums.size() > 0) {
            database.beginTransaction();
            for (UnreadMessage um : ums) {
                String tag = um.getTag();
                long millis = um.getMilliSecond();
                if (!TextUtils.isEmpty(tag) && millis > 0) {
                    PushTag pushTag = new PushTag(UserSession.getCurrentUserId(), tag);
                    pushTag.setMillionSeconds(millis);
                    updateFieldsWithWhere(pushTag, new String[]{"userId", "tag"}, new String[]{"millionSeconds"});
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }


    @Override
    public void onSetup() {
        // Each missing timestamp column is added with default 0, which the read paths treat as
        // unset and fill. A missing table is created from PushTag. An exception is printed, and
        // the transaction ends unmarked, which undoes any partial ALTER.
        database.beginTransaction();
        try {
            if (tableExists(database, tableName)) {
                if (!columnExists(database, tableName, "millionSeconds")) {
                    String alterSql = "ALTER TABLE " + tableName + " ADD COLUMN " + "millionSeconds" + " LONG DEFAULT 0;";

                    database.execSQL(alterSql);
                }
                if (!columnExists(database, tableName, "lastGetMessageMills")) {

                    String alterSql = "ALTER TABLE " + tableName + " ADD COLUMN " + "lastGetMessageMills" + " LONG DEFAULT 0;";

                    database.execSQL(alterSql);

                }

            } else {
                ensureTable(PushTag.class);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public PushTag findByTag(String tag) {
        return findTag(tag);
    }

    /**
     * Subscribes the current user to the tags, timestamped with the date.
     */
    public void setUserConversationDate(String tags, Date date) {
        addTag(tags, date);
    }
}
