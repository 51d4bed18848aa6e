package com.garlara.secret.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unread state of the system messages: the chats of the system group (cid -100) of the current
 * user whose status is not read. Their category (cate) splits them into the system message tabs.
 */
public class SystemMessageUnreadDao extends BaseDao<Chat> {

    private static WeakReference<SystemMessageUnreadDao> instance;

    public static SystemMessageUnreadDao getInstance() {
        SystemMessageUnreadDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            dao = new SystemMessageUnreadDao(getAppContext());
            instance = new WeakReference<SystemMessageUnreadDao>(dao);
        }
        return dao;
    }

    public SystemMessageUnreadDao(Context context) {
        super(context);
    }

    private static String currentUser() {
        return String.valueOf(UserSession.getCurrentUserId());
    }

    private int count(String where, String... args) {
        ensureTable(entityClass);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM " + tableName + " WHERE " + where, args);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * A system chat that is stored again (chats are written with REPLACE) keeps the read state of
     * its stored row, so a synced message does not turn unread again.
     */
    public void recordSystemChat(Chat chat) {
        if (chat == null || chat.getCid() != Conversation.SYSTEM_GROUP_CID || chat.isRead()) {
            return;
        }
        List<Chat> stored = queryList(entityClass, "userId = ? AND cid = ? AND chatIndex = ? AND status = ?",
                new String[]{currentUser(), String.valueOf(Conversation.SYSTEM_GROUP_CID),
                        String.valueOf(chat.getChatIndex()), String.valueOf(Chat.STATUS_READ)});
        if (stored != null && stored.size() > 0) {
            chat.read();
        }
    }

    /**
     * Unread system messages of every category.
     */
    public int getUnreadCount() {
        return count("userId = ? AND cid = ? AND status != ?", currentUser(),
                String.valueOf(Conversation.SYSTEM_GROUP_CID), String.valueOf(Chat.STATUS_READ));
    }

    /**
     * Unread system messages with a raised priority level.
     */
    public int getImportantCount() {
        return count("userId = ? AND cid = ? AND status != ? AND priority_level > 0", currentUser(),
                String.valueOf(Conversation.SYSTEM_GROUP_CID), String.valueOf(Chat.STATUS_READ));
    }

    /**
     * Unread system messages per category; a category without any has no key.
     */
    public Map<Integer, Integer> getUnreadCounts() {
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        ensureTable(entityClass);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT cate, COUNT(*) FROM " + tableName
                            + " WHERE userId = ? AND cid = ? AND status != ? GROUP BY cate",
                    new String[]{currentUser(), String.valueOf(Conversation.SYSTEM_GROUP_CID),
                            String.valueOf(Chat.STATUS_READ)});
            while (cursor != null && cursor.moveToNext()) {
                counts.put(cursor.getInt(0), cursor.getInt(1));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return counts;
    }

    /**
     * Marks every system message of the category as read.
     */
    public void clearCate(int cate) {
        ensureTable(entityClass);
        ContentValues values = new ContentValues();
        values.put("status", Chat.STATUS_READ);
        database.update(tableName, values, "userId = ? AND cid = ? AND cate = ?",
                new String[]{currentUser(), String.valueOf(Conversation.SYSTEM_GROUP_CID), String.valueOf(cate)});
    }
}
