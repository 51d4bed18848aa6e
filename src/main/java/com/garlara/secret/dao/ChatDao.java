/*
 * Stores and queries chat rows in the local SQLite table through the afinal db layer and a BaseDao
 * parent. Rows are identified within a conversation by cid, childId, sid and chatIndex. Reads
 * build WHERE clauses either by string concatenation or through QueryBuilder, page with LIMIT, and
 * in most cases reverse a newest-first result so callers receive oldest-first lists. Writes use
 * REPLACE statements, and batch saves, batch deletes, revokes and schema setup run inside a
 * database transaction. Separate queries filter rows by refreshDirection 0 or 1 so older and newer
 * history can be paged independently, and one instance is shared through a weak reference.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garlara.framework.db.ReplaceSqlBuilder;
import com.garlara.framework.db.WhereCondition.Operator;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.sqlite.SqlInfo;

public class ChatDao extends BaseDao<Chat> {
    /**
     * Held weakly, so the cached DAO can be garbage-collected between uses; getInstance then
     * builds a fresh one.
     */
    private static WeakReference<ChatDao> instance;

    /**
     * Every chat saved through saveAll is passed to this DAO's recordSystemChat before it is
     * written.
     */
    private SystemMessageUnreadDao chatIndexer = SystemMessageUnreadDao.getInstance();

    /**
     * Routes through saveIfValid, which only updates rows that already have a positive id, so this
     * never inserts a new row.
     */
    public void saveObject(Object obj) {
        saveIfValid((Chat) obj);
    }

    public void deleteObject(Object obj) {
        delete((Chat) obj);
    }

    /**
     * Returns the cached instance while the weak reference still holds it; otherwise it creates a
     * new ChatDao and caches that. Two threads calling this at once can each build their own
     * instance, since nothing synchronizes the check and the assignment.
     */
    public static ChatDao getInstance() {
        ChatDao dao = null;
        if (instance != null) {
            dao = instance.get();
        }
        if (dao == null) {
            dao = new ChatDao(getAppContext());
            instance = new WeakReference<ChatDao>(dao);
        }
        return dao;
    }

    public ChatDao(Context context) {
        super(context);
    }

    /**
     * Returns an empty list for a null conversation. Otherwise it matches the current user and the
     * conversation's cid, childId and sid, fetches one page newest-first (chatIndex, then
     * chatTime), and reverses it so the page reads oldest-first.
     */
    public List<Chat> getChatsPage(final int pageNum, final int pageSize,
            final Conversation conversation) {
        List<Chat> chats = new ArrayList<Chat>();
        if (conversation != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserSession.getCurrentUserId());
            params.put("cid", conversation.getCid());
            params.put("childId", conversation.getChildId());
            params.put("sid", conversation.getSid());
            
            // Ordering by chatIndex first means rows with a higher index come before rows with a
            // later time but a lower index.
            chats = findPageOrdered(params, "chatIndex DESC , chatTime DESC", pageNum, pageSize);
            if (ImageUtils.isListNotEmpty(chats)) {
                Collections.reverse(chats);
            }
        }
        return chats;
    }
    
    /**
     * 获取\p baseTime 之前的聊天记录
     * @param pageNum
     * @param pageSize
     * @param conversation
     * @param baseTime
     * @return
     */
    public List<Chat> getChatsBefore(int pageNum, final int pageSize, final Conversation conversation, Date baseTime) {
        List<Chat> chats = new ArrayList<Chat>();
        if (conversation != null) {
            String where = "userId='" + UserSession.getCurrentUserId() + "' AND  cid = " + conversation.getCid()
                    + " AND childId = " + conversation.getChildId() + " AND sid = " + conversation.getSid();
            String wheres = where;
            if (baseTime != null) {
                wheres += " AND chatTime < " + toSqlDate(baseTime) + " ";
            }
            // The offset is derived from a 1-based page number. For example, pageNum 3 with
            // pageSize 20 gives LIMIT 40, 20, which skips the 40 newest rows.
            String orderBy = "chatIndex DESC , chatTime DESC" + " LIMIT " + ((pageNum - 1) * pageSize) + ", "
                    + pageSize;
            chats = db.findAllByWhere(entityClass, wheres, orderBy);
            if (ImageUtils.isListNotEmpty(chats)) {
                Collections.reverse(chats);
            }
        }
        return chats;
    }
    
    /**
     * 统计\p baseTime 之前的聊天记录数量
     * @param conversation
     * @param baseTime
     * @return
     */
    public int countChatsBefore(final Conversation conversation, Date baseTime) {
        int count = 0;
        if (conversation != null) {
            String wheres = "userId='" + UserSession.getCurrentUserId() + "' AND  cid = " + conversation.getCid()
                    + " AND childId = " + conversation.getChildId() + " AND sid = " + conversation.getSid();
            
            if (baseTime != null) {
                wheres += " AND chatTime < " + toSqlDate(baseTime) + " ";
            }
            count = this.countWhere(wheres);
        }
        
        return count;
    }
    
    /**
     * Counts one conversation's chats of the current user of the types that getLatestChats pages
     * through (1, 2 and 4).
     */
    public int countMessages(final Conversation conversation) {
        if (conversation != null) {
            String where = "userId='" + UserSession.getCurrentUserId()
                    + "' AND  cid = " + conversation.getCid()
                    + " AND childId = " + conversation.getChildId()
                    + " AND sid = " + conversation.getSid();
            
            where += " AND ( chatType = 1 or chatType = 2 or chatType = 4 )";
            return countWhere(where);
        }
        
        return 0;
    }
    

    /**
     * Pages only chat types 1, 2 and 4, ordered by chatTime alone, so this page can differ from
     * getChatsPage's page for the same numbers. The page is reversed to oldest-first.
     */
    public List<Chat> getLatestChats(final int pageNum, final int pageSize,
            final Conversation conversation) {
        List<Chat> chats = new ArrayList<Chat>();
        if (conversation != null) {
            String where = "userId='" + UserSession.getCurrentUserId()
                    + "' AND  cid = " + conversation.getCid()
                    + " AND childId = " + conversation.getChildId()
                    + " AND sid = " + conversation.getSid();
            where += " AND ( chatType = 1 or chatType = 2 or chatType = 4 )";
            String orderby = "chatTime DESC" + " LIMIT " + ((pageNum - 1) * pageSize) + ", " + pageSize;
            chats = db.findAllByWhere(entityClass, where, orderby);
            if (ImageUtils.isListNotEmpty(chats)) {
                Collections.reverse(chats);
            }
        }
        return chats;
    }

    /**
     * @param chatIndex
     * @param cateGory
     * @return
     */
    public Chat getChatByIndex(long chatIndex, int cateGory) {
        String wheres = "userId='" + UserSession.getCurrentUserId()
                + "' AND  cid = '" + -100 + "'";
        wheres += " AND cate = '" + cateGory + "'";
        wheres += "  AND  chatIndex  = '" + chatIndex + "'";
        return findFirstWhere(wheres);
    }

    /**
     * Pages the current user's cid -100 rows of one category, newest chatTime first, then reverses
     * the page to oldest-first. Offsets follow the same (pageNum - 1) * pageSize rule as the other
     * pagers.
     */
    public List<Chat> getCateChats(final int pageNum, final int pageSize,
            final int cateGory) {
        List<Chat> chats = new ArrayList<Chat>();
        String wheres = "userId='" + UserSession.getCurrentUserId()
                + "' AND  cid = '" + -100 + "'";
        wheres += " AND cate = '" + cateGory + "'";
        chats = db.findAllByWhere(
                entityClass,
                wheres,
                "chatTime DESC" + " LIMIT " + ((pageNum - 1) * pageSize) + ", "
                        + pageSize);
        if (ImageUtils.isListNotEmpty(chats)) {
            Collections.reverse(chats);
        }
        return chats;
    }

    /**
     * Works like getCateChats with an optional strict chatTime upper bound; a null baseTime drops
     * the bound.
     */
    public List<Chat> getCateChatsBefore(int pageNum, final int pageSize, final int cateGory, Date baseTime) {
        List<Chat> chats = new ArrayList<Chat>();
        String wheres = "userId='" + UserSession.getCurrentUserId()
                + "' AND  cid = '" + -100 + "'";
        wheres += " AND cate = '" + cateGory + "'";
        
        if (baseTime != null) {
            wheres += " AND chatTime < " + toSqlDate(baseTime) + " ";
        }
        
        chats = db.findAllByWhere(entityClass, wheres, "chatTime DESC LIMIT " + ((pageNum - 1) * pageSize) + ", "
                        + pageSize);
        if (ImageUtils.isListNotEmpty(chats)) {
            Collections.reverse(chats);
        }
        return chats;
    }

    /**
     * Unlike the pagers, this dereferences the conversation without a null check, so the caller
     * must pass a non-null one. The count is read from the column aliased "count" in the single
     * result row.
     */
    public int countChats(final Conversation conversation) {
        String sql = "SELECT COUNT(id) count FROM " + tableName + " WHERE ";
        String where = "userId='" + UserSession.getCurrentUserId() + "' AND  cid = '"
                + conversation.getCid() + "' AND childId = '"
                + conversation.getChildId() + "' AND sid ="
                + conversation.getSid();
        sql += where;
        DbModel dbModel = db.findDbModelBySQL(sql);
        return this.getIntValue(dbModel, "count");
    }

    /**
     * Despite the ascending order, LIMIT 0, 200 returns the earliest 200 rows of the conversation,
     * oldest first. The conversation must be non-null.
     */
    public List<Chat> getRecentChats(final Conversation conversation) {
        String wheres = "userId='" + UserSession.getCurrentUserId()
                + "' AND cid = '" + conversation.getCid() + "' AND childId = '"
                + conversation.getChildId() + "' AND sid ="
                + conversation.getSid();
        List<Chat> chats = db.findAllByWhere(entityClass, wheres,
                "chatTime ASC" + " LIMIT 0, 200");

        return chats;
    }

    /*
     * 搜索聊天内容，返回一组聊天记录，其中第一条对应当时搜索的记录
     */
    public List<Chat> searchChats(final Conversation conversation,
            final String filter) {
        String wheres = "userId='" + UserSession.getCurrentUserId()
                + "' AND  cid = '" + conversation.getCid()
                + "' AND childId = '" + conversation.getChildId()
                + "' AND sid = '" + conversation.getSid() + "' ";
        // 转义单引号，避免拼接出错误的 SQL
        String safeFilter = filter != null ? filter.replace("'", "''") : null;
        // Each lookup takes only the single newest match, through DESC LIMIT 0,1.
        List<Chat> tempchats = null;
        String where = "  nickName LIKE '%" + safeFilter + "%'";
        tempchats = db.findAllByWhere(entityClass, wheres
                + "  AND  " + where, "chatTime" + " DESC LIMIT 0,1");
        // no chat for nickname
        if (tempchats == null || tempchats.size() == 0) {
            where = "content LIKE '%" + safeFilter + "%'";
            tempchats = db.findAllByWhere(entityClass,
                    wheres + "AND  " + where, "chatTime" + " DESC LIMIT 0,1");
        } else {
            // Returns every chat from the matched row's time onward in ascending order, so the
            // matched row, or another row with the same chatTime, comes first.
            Chat tempchat = tempchats.get(0);
            List<Chat> chats = new ArrayList<Chat>();
            String wheresNew = "chatTime >= " + toSqlDate(tempchat.getChatTime()) + " ";
            chats.addAll(db.findAllByWhere(entityClass, wheres + "AND  "
                    + wheresNew, "chatTime" + " ASC "));
            return chats;
        }

        // no chat for content
        if (tempchats == null || tempchats.size() == 0) {
            // Callers must handle null here. When neither nickname nor content matches, the result
            // is null, not an empty list.
            return null;
        } else {
            Chat tempchat = tempchats.get(0);
            List<Chat> chats = new ArrayList<Chat>();
            String wheresNew = "chatTime >= " + toSqlDate(tempchat.getChatTime()) + " ";
            chats.addAll(db.findAllByWhere(entityClass, wheres + "AND  "
                    + wheresNew, "chatTime" + " ASC "));
            return chats;
        }

    }

    /**
     * Filters on conversation and refreshDirection 1 only, with no userId condition. Both date
     * bounds are exclusive and optional.
     */
    public List<Chat> getRefreshedChats(final int count, final Conversation conversation,
            Date beginDate, Date toDate) {
        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(
                "cid = '" + conversation.getCid() + "' AND childId = '" + conversation.getChildId()
                        + "' AND sid =" + conversation.getSid() + " AND refreshDirection = 1 ");
        if (beginDate != null) {
            whereBuilder.append("AND chatTime > " + toSqlDate(beginDate) + " ");
        }

        if (toDate != null) {
            whereBuilder.append("AND chatTime < " + toSqlDate(toDate) + " ");
        }

        // Ascending with LIMIT 0, count takes the earliest count rows after beginDate. The
        // reversal then returns those same rows newest-first.
        String orderBy = "chatTime ASC" + " LIMIT 0, " + count;

        List<Chat> chats = db.findAllByWhere(entityClass, whereBuilder.toString(), orderBy);
        CollectionUtils.reverse(chats);
        return chats;
    }

    /**
     * 获取刷新获取的指定范围的消息
     * 
     * @param count 数量
     * @param conversation 会话
     * @param direction - 0 老消息；1 新消息
     * @param beginDate 起始时间 - 不包含
     * @param toDate 结束时间
     * @return
     */
    public List<Chat> getChatsInRange(int count, Conversation conversation, int direction, Date beginDate, Date toDate) {
        QueryBuilder builder = QueryBuilder.create()
                    .where("cid", conversation.getCid())
                    .where("childId", conversation.getChildId())
                    .where("sid", conversation.getSid());

        if (beginDate != null) {
            builder.andWhere("chatTime", beginDate, Operator.GT);
        }

        if (toDate != null) {
            builder.andWhere("chatTime", toDate, Operator.LT);
        }
        builder.orderBy("chatTime DESC");
        
        builder.limit(1, count);

        List<Chat> chats = db.findAllByWhere(entityClass, builder.build());
        if (chats != null && chats.size() > 0) {
            Collections.reverse(chats);
        }
        
        return chats;
    }
    
    /**
     * 获取刷新获取的指定范围的消息\p count条
     * 
     * @param count 数量
     * @param conversation 会话
     * @param direction - 0 老消息；1 新消息
     * @param beginDate 起始时间 - 不包含
     * @param toDate 结束时间
     * @return
     */
    public List<Chat> getChatsInRangeAsc(int count, Conversation conversation, int direction, Date beginDate, Date toDate) {
        QueryBuilder builder = QueryBuilder.create()
                    .where("cid", conversation.getCid())
                    .where("childId", conversation.getChildId())
                    .where("sid", conversation.getSid());

        if (beginDate != null) {
            builder.andWhere("chatTime", beginDate, Operator.GT);
        }

        if (toDate != null) {
            builder.andWhere("chatTime", toDate, Operator.LT);
        }

        builder.orderBy("chatTime ASC");
        
        builder.limit(1, count);

        return db.findAllByWhere(entityClass, builder.build());
    }

    /**
     * 获取当前数据库中消息最早的或者最近的一条
     * @param ofc 聊天场景
     * @param direction 刷新方向
     * @param isLatest 为 true 获取最新的，为 false 获取最老的
     * @return
     */
    public Chat getBoundaryChat(Conversation ofc, int direction, boolean isLatest) {
    	String orderby = "chatTime DESC";
    	if (!isLatest) {
            orderby = "chatTime ASC";
        }
        QueryBuilder builder = QueryBuilder.create()
                .where("userId", UserSession.getCurrentUserId())
                .where("cid", ofc.getCid())
                .where("childId", ofc.getChildId())
                .where("sid", ofc.getSid())
                .where("refreshDirection", direction)
                .orderBy(orderby)
                .limit(1, 1);
        return findFirstWhere(builder.build());
    }
    
    /**
     * 判断会话中是否没有刷新方向不等于 \p direction 的消息
     * 
     * @param ofc
     * @return
     */
    public boolean isNotRefreshed(Conversation ofc, int direction) {
        QueryBuilder builder = QueryBuilder.create()
                .where("userId", UserSession.getCurrentUserId())
                .where("cid", ofc.getCid())
                .where("childId", ofc.getChildId())
                .where("sid", ofc.getSid())
                .andWhere("refreshDirection", direction, Operator.NEQ);
        return countWhere(builder.build()) == 0;
    }

    /**
     * 统计较新的消息的数量
     * @param beginDate
     * @param endDate
     * @return
     */
    public int countNewerChats(Conversation ofc, Date beginDate, Date endDate) {
        QueryBuilder builder = QueryBuilder.create()
                .where("cid", ofc.getCid())
                .where("childId", ofc.getChildId())
                .where("sid", ofc.getSid())
                .where("refreshDirection", 1);
        
        if (beginDate != null) {
            builder.andWhere("chatTime", beginDate, Operator.GT);
        }
        if (endDate != null) {
            builder.andWhere("chatTime", endDate, Operator.LT);
        }
        
        return countWhere(builder.build());
    }
    
    /**
     * 统计老的消息的数量
     * @param ofc
     * @param beginDate
     * @param endDate
     * @return
     */
    public int countOlderChats(Conversation ofc, Date beginDate, Date endDate) {
        QueryBuilder builder = QueryBuilder.create()
                .where("cid", ofc.getCid())
                .where("childId", ofc.getChildId())
                .where("sid", ofc.getSid())
                .where("refreshDirection", 0);
        
        if (beginDate != null) {
            builder.andWhere("chatTime", beginDate, Operator.GT);
        }
        if (endDate != null) {
            builder.andWhere("chatTime", endDate, Operator.LT);
        }
        
        return countWhere(builder.build());
    }

    /**
     * Removes every chat of the conversation for the current user only. The conversation must be
     * non-null.
     */
    public void deleteByConversation(Conversation conversation) {
        QueryBuilder queryBuilder = QueryBuilder.create()
                .whereCurrentUser()
                .where("cid", conversation.getCid())
                .where("childId", conversation.getChildId())
                .where("sid", conversation.getSid());
        String whereClause = queryBuilder.build();

        db.deleteByWhere(entityClass, whereClause);
    }
    
    /**
     * 删除时间小于、等于指定聊天的所有消息
     * @param ofc
     * @param chat
     */
    public void deleteUpTo(Conversation ofc, Chat chat) {
        if (ofc == null || chat == null || chat.getChatTime() == null) return;

        QueryBuilder queryBuilder = QueryBuilder.create()
                .whereCurrentUser()
                .where("cid", ofc.getCid())
                .where("childId", ofc.getChildId())
                .where("sid", ofc.getSid())
                .andWhere("chatTime", chat.getChatTime(), Operator.LE);
        String whereClause = queryBuilder.build();
        
        db.deleteByWhere(entityClass, whereClause);        
    }
    
    
    /**
     * A null chatTime drops the time condition, which deletes the current user's whole
     * conversation, the same as deleteByConversation.
     */
    public void deleteBefore(Conversation ofc, Date chatTime) {
        QueryBuilder queryBuilder = QueryBuilder.create()
                .whereCurrentUser()
                .where("cid", ofc.getCid())
                .where("childId", ofc.getChildId())
                .where("sid", ofc.getSid());
        
        if (chatTime != null) {
            queryBuilder.andWhere("chatTime", chatTime, Operator.LT);
        }
        
        String whereClause = queryBuilder.build();
        db.deleteByWhere(entityClass, whereClause);
        
    }

    /**
     * Matches on the full key without a userId condition, and returns the first hit or null.
     */
    public Chat getChat(long cid, long childId, long sid, long chatIndex) {

        String where = "cid = " + cid
                + " AND childId = " + childId + " AND sid =" + sid + " AND chatIndex = " + chatIndex;

        return findFirstWhere(where);
    }

    /**
     * 撤回指定的消息
     * @param cid 聊天室id
     * @param childId 辅助判断id
     * @param chatIndexs 消息的唯一id
     * @param chat
     */
    public void revokeChats(long cid, long childId, String[] chatIndexs, @Nullable Chat chat) {
        database.beginTransaction();
        try {
            if (chatIndexs != null) {
                // Deletes by cid, childId and chatIndex for the current user, without a sid
                // condition, so matching rows in every sid are removed.
                for (String chatIndex : chatIndexs) {
                    QueryBuilder builder = QueryBuilder.create()
                            .whereCurrentUser()
                            .where("cid", cid)
                            .where("childId", childId)
                            .where("chatIndex", chatIndex);
                    db.deleteByWhere(entityClass, builder.build());
                }
            }

            if(chat != null) {
                QueryBuilder builder = QueryBuilder.create()
                        .whereCurrentUser()
                        .where("cid", cid)
                        .where("childId", childId)
                        .where("chatIndex", chat.getChatIndex());
                // Checked after the deletions. If the replacement chat's index was among the
                // revoked ones, the count is 0 and the chat is saved again.
                int count = countWhere(builder.build());
                if (count == 0) {
                    saveChat(chat);
                }
            }

            Logger.log("ChatService", "revoke chats end");
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            database.endTransaction();
        }
    }

    /**
     * No sid or userId condition, so a matching index is removed from every sid of the
     * conversation and for every user.
     */
    public void deleteChat(long cid, long childId, long chatIndex) {

        String where = "cid = " + cid
                + " AND childId = " + childId + " AND chatIndex = " + chatIndex;

        db.deleteByWhere(entityClass, where);
    }

    /**
     * The bound is inclusive, so lastChat's own row and everything at or after its chatTime in
     * that conversation are deleted.
     */
    public void deleteChatsFrom(Chat lastChat) {
        String where = "cid = " + lastChat.getCid() + " AND childId = "
                + lastChat.getChildId() + " AND sid = " + lastChat.getSid()
                + "  AND chatTime >=" + toSqlDate(lastChat.getChatTime()) + " ";
        db.deleteByWhere(entityClass, where);
    }

    public void deleteChatsBetween(long cid, long childId, long sid, Date beginTime, Date endTime) {

        String where = "cid = " + cid + " AND childId = "
                + childId + " AND sid = " + sid
                + "  AND chatTime BETWEEN" + toSqlDate(beginTime) + "  AND  "
                + toSqlDate(endTime);
        db.deleteByWhere(entityClass, where);
    }

    /**
     * 保存聊天，必须是聊天消息对象
     * @param chat
     */
    public void saveChat(Chat chat) {
        if (chat != null) {
            if (chat.getCid() == -100L && chat.getChatIndex() == 0) {
                chat.setChatIndex(System.currentTimeMillis());
            }
            chat.setUserId(UserSession.getCurrentUserId());
            SqlInfo sql = ReplaceSqlBuilder.buildReplaceSql(chat);
            execSqlInfo(sql);
        }
    }

    /**
     * 同步聊天列表到本地
     * @param chats
     */
	@Override
    public void saveAll(List chats) {
        // The first element's class decides which table ensureTable creates. A single-element list
        // takes the saveChat path instead of opening a transaction.
        if (chats != null && chats.size() > 0) {
            Chat chat = (Chat) chats.get(0);
            if (chats.size() > 1) {
                database.beginTransaction();
                ensureTable(chat.getClass());
                // Tracks the last index handed out in this batch, so indexes assigned within one
                // call always increase.
                long lastIndex = 0;

                for (Chat c : (List<Chat>) chats) {
                    fixChatTime(c);
                    chatIndexer.recordSystemChat(c);

                    // Within one batch, each cid -100 row without an index receives a distinct
                    // one, so REPLACE does not collapse them into one.
                    if (c.getCid() == -100L && c.getChatIndex() == 0) {
                        // For example, if three such rows are processed within the same
                        // millisecond 1000, they receive 1000, 1001 and 1002.
                        lastIndex = Math.max(System.currentTimeMillis(), lastIndex + 1);
                        c.setChatIndex(lastIndex);
                    }
                    
                    c.setUserId(UserSession.getCurrentUserId());

                    // In a batch, a row whose chatIndex is still 0 or negative after the step
                    // above is skipped. The single-chat path below writes it regardless.
                    if (c.getChatIndex() > 0) {
                        SqlInfo sql = ReplaceSqlBuilder.buildReplaceSql(c);
                        execSqlInfo(sql);
                    }
                }

                database.setTransactionSuccessful();
                database.endTransaction();
            } else {
                // Note that this path records the chat before fixing its time, which is the
                // reverse of the order used in the batch loop.
                chatIndexer.recordSystemChat(chat);
                fixChatTime(chat);
                saveChat(chat);
            }
        }
    }

    /**
     * Doubles each single quote so the value stays inside one quoted SQL literal. A null value
     * yields null, which string concatenation then writes as the text "null".
     */
    private static String escapeQuotes(Object value) {
        return value != null ? value.toString().replace("'", "''") : null;
    }

    private void fixChatTime(Chat chat) {
        if (UserSession.isChineseTimezone() && chat != null && chat.getChatTime() != null) {
            Date chatTime = chat.getChatTime();
            Date current = new Date();
            long diffSeconds = (chatTime.getTime() - current.getTime()) / 1000;// 秒差
            diffSeconds = diffSeconds % 3600;
            diffSeconds = diffSeconds / 60;
            if (diffSeconds > 60) {
                chat.setChatTime(new Date());
            }
        }
    }

    /**
     * Batch deletes match each chat's full key and run as raw DELETE statements in one
     * transaction. A single chat goes through the parent's delete(Chat) instead.
     */
    public void deleteChats(List<Chat> statusChats) {
        if (statusChats != null && statusChats.size() > 0) {
            Chat statuss = statusChats.get(0);
            if (statusChats.size() > 1) {
                database.beginTransaction();
                for (Chat chat : statusChats) {
                    String where = "cid = " + chat.getCid() + " AND childId = " + chat.getChildId()
                            + " AND sid ="
                            + chat.getSid() + " AND chatIndex = " + chat.getChatIndex();
                    String sql = SqlBuilder.buildDeleteSql(entityClass, where);
                    database.execSQL(sql);
                }

                database.setTransactionSuccessful();
                database.endTransaction();
            } else {
                delete(statuss);
            }
        }
    }

    @Override
    public void saveList(List chats) {
        saveAll(chats);
    }

    /**
     * Loads every row of the conversation posted by the chat's posterId just to count them. The
     * method returns true once there are two or more such rows, which includes the chat itself if
     * it is already stored.
     */
    public boolean hasDuplicatePoster(Chat chat) {
        String where = "cid = " + chat.getCid() + " AND childId = " + chat.getChildId() + " AND sid ="
                + chat.getSid() + " AND posterId ='"
                + escapeQuotes(chat.getPosterId()) + "'";
        List<Chat> sameUserChats = db.findAllByWhere(entityClass, where);

        return sameUserChats != null && sameUserChats.size() >= 2;
    }

    /**
     * Among rows with the same key that are marked isSendSuccess=1, returns the one with the
     * highest id.
     */
    public Chat getSentChat(Chat statusChat) {
        String where = "cid = " + statusChat.getCid() + " AND childId = "
                + statusChat.getChildId() + " AND sid =" + statusChat.getSid()
                + " AND chatIndex = " + statusChat.getChatIndex() + " AND isSendSuccess=1";
        return findFirstWhereLimit(where, "id desc");
    }

    /**
     * 获取聊天
     * @param sendChat
     * @return
     */
    public Chat getChatByKey(Chat sendChat) {
        String where = "cid = " + sendChat.getCid() + " AND childId = "
                + sendChat.getChildId() + " AND sid =" + sendChat.getSid()
                + " AND chatIndex = " + sendChat.getChatIndex();
        return findFirstWhere(where);
    }

    /**
     * Counts key matches through a raw COUNT query rather than loading the rows, and returns true
     * when at least one exists.
     */
    public boolean existsChat(Chat chat) {
        String sql = "SELECT COUNT(id) count FROM " + tableName + " WHERE ";
        String where = "cid = " + chat.getCid() + " AND childId = "
                + chat.getChildId() + " AND sid =" + chat.getSid()
                + " AND chatIndex = " + chat.getChatIndex();
        sql += where;
        DbModel dbModel = db.findDbModelBySQL(sql);
        return this.getIntValue(dbModel, "count") > 0;
    }

    /**
     * Does nothing when no user is logged in. Otherwise it deletes every row whose posterId is the
     * current user, across all conversations.
     */
    public void deleteMyPosts() {
        if (!UserSession.hasCurrentUser())
            return;

        String where = "posterId = '" + UserSession.getCurrentUserId()
                + "'";
        db.deleteByWhere(entityClass, where);
    }

    /**
     * Updates only rows that already have a positive id; a chat with an id of 0 or less is
     * silently dropped. A missing userId is filled in only when a user is logged in.
     */
    public void saveIfValid(Chat chat) {
        if (chat.getId() > 0) {
            if (TextUtils.isEmpty(chat.getUserId())) {
                if (UserSession.hasCurrentUser()) {
                    chat.setUserId(UserSession.getCurrentUserId());
                }
            }
            super.update(chat);
        }
    }

    /**
     * Matches on userId and sid only, ignoring cid and childId, and returns the row with the
     * latest chatTime.
     */
    public Chat getLatestChatBySid(long sid) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("sid", sid);
        return findFirstWhereLimit(buildWhereClause(params), "chatTime DESC");
    }

    /**
     * A positive sid is enough to identify the conversation. Otherwise, cid, childId and the
     * non-positive sid are all matched together.
     */
    public Chat getLatestChat(long cid, long childId, long sid) {
        Chat chat = null;

        if(sid > 0) {
            chat = getLatestChatBySid(sid);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userId", UserSession.getCurrentUserId());
            params.put("cid", cid);
            params.put("childId", childId);
            params.put("sid", sid);

            String where = buildWhereClause(params);
            chat = findFirstWhereLimit(where, "chatTime DESC");
        }
        return chat;
    }

    /**
     * Reloads the stored row by id and copies only the avatar onto it. If no row has that id, the
     * lookup returns null and the setter call fails, so the row must already exist.
     */
    public void updateAvatar(Chat chatItem) {
        Chat chat = findFirstEq("id", chatItem.getId());
        chat.setAvatar(chatItem.getAvatar());
        db.update(chat);
    }

    /**
     * Each ALTER runs only when its column is missing, so repeated calls are harmless. A table
     * that does not exist yet is created from the Chat class instead, and any failure rolls the
     * whole setup back.
     */
    @Override
    public void onSetup() {
        database.beginTransaction();
        try {
            boolean tableExist = tableExists(database, tableName);
            if (tableExist) {
                boolean has = columnExists(database, tableName, "sid");
                if (!has) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN sid LONG DEFAULT 0;");
                }

                has = columnExists(database, tableName, "cate");
                if (!has) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN cate INT DEFAULT 0;");
                }

                has = columnExists(database, tableName, "showType");
                if (!has) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN showType INT DEFAULT 0;");
                }

                has = columnExists(database, tableName, "nvid");
                if (!has) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN nvid INT DEFAULT 0;");
                }

                has = columnExists(database, tableName, "college");
                if (!has) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN college TEXT;");
                }

                has = columnExists(database, tableName, "grade");
                if (!has) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_Chat ADD COLUMN grade TEXT;");
                }
            } else {
                ensureTable(Chat.class);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * A positive id selects exactly one row. Without an id, the row is matched by user,
     * conversation, chatType and the exact contentDetail, which can update several rows that share
     * the same content. Only the status column is written.
     */
    public void updateStatus(Chat chat) {
        if (chat != null) {
            String where = "";
            if(chat.getId() > 0) {
                where = "id = '" + chat.getId() + "'";
            } else {
                where = "userId = '" + UserSession.getCurrentUserId() + "' AND cid = '"
                        + chat.getCid() + "' AND childId = '" + chat.getChildId()
                        + "' AND sid = '" + chat.getSid() + "' AND chatType = '"
                        + chat.getChatType() + "' AND "
                        + " contentDetail = '" + escapeQuotes(chat.getContentDetail()) + "'";
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("status", chat.getStatus());

            this.updateByMap(params, where);
        }
    }

    /**
     * Builds a comma-separated list of the distinct cids in which the current user posted. For
     * example, cids 5 and 9 give "5,9", and no rows give an empty string.
     */
    public String getPostedCids() {
        
        StringBuilder sb = new StringBuilder();
        String userId = UserSession.getCurrentUserId();
        String sql = "SELECT DISTINCT cid FROM " + tableName
                + " WHERE userId = '" + userId + "' AND "
                + "posterId = '" + userId + "'";

        List<DbModel> list = db.findDbModelListBySQL(sql);
        if (list != null && list.size() > 0) {
            for (DbModel dbModel : list) {
                int value = getIntValue(dbModel, "cid");
                sb.append(value);
                sb.append(",");
            }
            // After at least one value the builder ends with a comma, as in "5,", and this strips
            // it.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        
        return sb.toString();
    }
    
    /**
     * 获取比\p baseTime更老的\p size条聊天记录
     * @param conversation
     * @param baseTime
     * @param size
     * @return
     */
    public List<Chat> getOlderChats(Conversation conversation, Date baseTime, int size) {
        List<Chat> chats = new ArrayList<Chat>();
        if (conversation != null) {
            String where = "userId='" + UserSession.getCurrentUserId()
                    + "' AND  cid = " + conversation.getCid()
                    + " AND childId = " + conversation.getChildId()
                    + " AND sid = " + conversation.getSid();
            where += " AND refreshDirection = 0";
            if (baseTime != null) {
                where += " AND chatTime < " + toSqlDate(baseTime) + " ";
            }
            
            String wheres = "chatTime DESC" + " LIMIT 0, " + size;
            
            chats = db.findAllByWhere(entityClass, where, wheres);
            if (ImageUtils.isListNotEmpty(chats)) {
                Collections.reverse(chats);
            }
        }
        return chats;
    }

    /**
     * 统计\p baseTime 之前刷新方向为 0 的消息数量
     * 
     * @param conversation
     * @param baseTime
     * @return
     */
    public int countRefreshable(Conversation conversation, Date baseTime) {
        int count = 0;
        if (conversation != null) {
            String where = "userId = '" + UserSession.getCurrentUserId()
                    + "' AND  cid = " + conversation.getCid()
                    + " AND childId = " + conversation.getChildId()
                    + " AND sid = " + conversation.getSid();
            where += " AND refreshDirection = 0";


            if (baseTime != null) {
                where += " AND chatTime < " + toSqlDate(baseTime) + " ";
            }

            count = countWhere(where);
        }
        return count;
    }

    /**
     * 获取 \p beginDate 之前、\p toDate 之后的最多 \p count 条可刷新消息
     * 
     * @param count
     * @param conversation
     * @param beginDate
     * @param toDate
     */
    public List<Chat> getChatsBeforeDate(final int count, final Conversation conversation,
            Date beginDate, Date toDate) {
        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(
                "cid = '" + conversation.getCid() + "' AND childId = '" + conversation.getChildId()
                        + "' AND sid =" + conversation.getSid() + " AND refreshDirection = 1 ");
        if (beginDate != null) {
            whereBuilder.append("AND chatTime < " + toSqlDate(beginDate) + " ");
        }

        if (toDate != null) {
            whereBuilder.append("AND chatTime > " + toSqlDate(toDate) + " ");
        }

        String orderBy = "chatTime DESC" + " LIMIT 0, " + count;

        return db.findAllByWhere(entityClass, whereBuilder.toString(), orderBy);
    }
    /**
     * Deletes the stored rows that match the chat on the given fields.
     */
    public void deleteByKeys(Chat chat, String... fields) {
        deleteByFields(chat, fields);
    }

    public Chat find(long cid, long childId, long sid, long chatIndex) {
        return getChat(cid, childId, sid, chatIndex);
    }

    /**
     * The first row whose column equals the value, or null.
     */
    public Chat findBy(String column, Object value) {
        return findFirst(QueryBuilder.create().where(column, value));
    }

    public Chat findByColumn(String column, Object value) {
        return findBy(column, value);
    }

    /**
     * Chats of a time-limited conversation that fall inside the limit are filtered out.
     */
    public void markTimeLimit(long cid, long childId, long sid, Date start, Date end) {
        deleteChatsBetween(cid, childId, sid, start, end);
    }

    public List<Chat> queryChats(Conversation conversation) {
        return getRecentChats(conversation);
    }

    public List<Chat> queryPage(int pageNum, int pageSize, Conversation conversation) {
        return getChatsPage(pageNum, pageSize, conversation);
    }

    /**
     * Removes the chats with the given indexes and stores the replacement chat, if any.
     */
    public void saveChatIndexes(long cid, long childId, String[] chatIndexs, @Nullable Chat chat) {
        revokeChats(cid, childId, chatIndexs, chat);
    }

    public void saveChats(List<Chat> chats) {
        saveAll(chats);
    }

    public void updateChat(Chat chat) {
        update(chat);
    }

    public void updateColumns(Chat chat, String[] whereFields, String[] updateFields) {
        updateFieldsWithWhere(chat, whereFields, updateFields);
    }

    public void updateRead(Chat chat) {
        updateStatus(chat);
    }

    /**
     * Every chat of the conversation, oldest first.
     */
    public List<Chat> findByConversation(Conversation conversation) {
        QueryBuilder builder = QueryBuilder.create().whereCurrentUser()
                .where("cid", conversation.getCid())
                .where("childId", conversation.getChildId())
                .where("sid", conversation.getSid())
                .orderBy("chatTime ASC");
        List<Chat> chats = queryList(entityClass, builder.buildSql(true), builder.getArgs());
        return chats != null ? chats : new ArrayList<Chat>();
    }

    /**
     * Same null-on-no-match result as searchChats.
     */
    public List<Chat> search(Conversation conversation, String keyword) {
        return searchChats(conversation, keyword);
    }
}
