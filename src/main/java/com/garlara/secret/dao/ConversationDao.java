package com.garlara.secret.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.UnreadMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversations of the signed-in user. A conversation is keyed by userId, cid, childId and sid:
 * childId 0 is the main conversation of a group, childId > 0 a private chat inside it and
 * childId < 0 a self-made group (private chat group) whose children carry its id as parentId.
 * cid -100 is the system group, cid -102 the friend circle.
 */
public class ConversationDao extends BaseDao<Conversation> {

    private static WeakReference<ConversationDao> instance;

    private static final String[] KEY_FIELDS = new String[]{"cid", "childId", "userId", "sid"};

    public static ConversationDao getInstance() {
        ConversationDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            synchronized (ConversationDao.class) {
                dao = instance == null ? null : instance.get();
                if (dao == null) {
                    dao = new ConversationDao(getAppContext());
                    instance = new WeakReference<ConversationDao>(dao);
                }
            }
        }
        return dao;
    }

    public ConversationDao(Context context) {
        super(context);
    }

    private static String currentUser() {
        return String.valueOf(UserSession.getCurrentUserId());
    }

    private List<Conversation> query(String where, String orderBy, String... args) {
        String clause = where;
        if (!TextUtils.isEmpty(orderBy)) {
            clause += " ORDER BY " + orderBy;
        }
        List<Conversation> list = queryList(entityClass, clause, args);
        return list != null ? list : new ArrayList<Conversation>();
    }

    private Conversation queryFirst(String where, String... args) {
        List<Conversation> list = query(where + " LIMIT 1", null, args);
        return list.size() > 0 ? list.get(0) : null;
    }

    private int queryInt(String sql, String... args) {
        ensureTable(entityClass);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    private int deleteWhere(String where, String... args) {
        ensureTable(entityClass);
        return database.delete(tableName, where, args);
    }

    private int updateWhere(ContentValues values, String where, String... args) {
        ensureTable(entityClass);
        return database.update(tableName, values, where, args);
    }

    /**
     * The main (parentId -1) conversations of the current user, newest chat first.
     */
    public List<Conversation> findTopLevelConversations() {
        return query("userId = ? AND parentId = -1", "lastChatTime DESC", currentUser());
    }

    /**
     * Group conversations (type 103) the user has not left, newest chat first.
     */
    public List<Conversation> getGroupConversations() {
        return query("userId = ? AND parentId = -1 AND (cid > 0 OR cid = -100) AND isExit = 0 AND type = 103",
                "lastChatTime DESC", currentUser());
    }

    /**
     * The system group first (created when missing), then the groups the user has not left.
     */
    public List<Conversation> getMainConversations() {
        List<Conversation> datas = new ArrayList<Conversation>();
        Conversation systemGroup = findConversation(-100L, 0L, 0L);
        if (systemGroup == null) {
            systemGroup = new Conversation();
            systemGroup.setCid(-100L);
            systemGroup.setChildId(0L);
            systemGroup.setConversationTopic("两面消息");
            systemGroup.setType(103);
            systemGroup.setUserId(UserSession.getCurrentUserId());
            saveConversation(systemGroup);
        }
        datas.add(systemGroup);
        datas.addAll(query("userId = ? AND parentId = -1 AND cid > 0 AND isExit = 0 AND type = 103",
                "lastChatTime DESC", currentUser()));
        return datas;
    }

    /**
     * Main conversations of the groups that hold private chats, newest chat first. The friend
     * circle group is created first when missing.
     */
    public List<Conversation> getSingleConversations() {
        if (findConversation(-102L, 0L, 0L) == null) {
            Conversation friendCircle = new Conversation();
            friendCircle.setCid(-102L);
            friendCircle.setChildId(0L);
            friendCircle.setConversationTopic("朋友圈");
            friendCircle.setType(103);
            saveConversation(friendCircle);
        }
        return query("userId = ? AND cid IN (SELECT DISTINCT cid FROM " + tableName
                        + " WHERE childId > 0) AND sid = 0 AND childId = 0", "lastChatTime DESC",
                currentUser());
    }

    public List<Conversation> getSortedConversations() {
        return getSingleConversations();
    }

    /**
     * Every conversation of the current user except the system group and the friend circle.
     */
    public List<Conversation> getAllConversationsWithCid() {
        return query("userId = ? AND cid <> -102 AND cid <> -100", "lastChatTime DESC", currentUser());
    }

    public int countNonSystemConversations() {
        return queryInt("SELECT COUNT(*) FROM " + tableName
                + " WHERE userId = ? AND parentId = -1 AND cid <> -102 AND cid <> -100", currentUser());
    }

    /**
     * Number of private chats (childId > 0) in the conversation's group.
     */
    public int countByCid(Conversation conversation) {
        return getChildConversations(conversation.getCid()).size();
    }

    public List<Conversation> getChildConversations(long cid) {
        return query("userId = ? AND cid = ? AND childId > 0", "lastChatTime DESC",
                currentUser(), String.valueOf(cid));
    }

    /**
     * Private chats of the current user inside the self-made group parentId.
     */
    public List<Conversation> findChildren(long cid, long parentId) {
        return query("userId = ? AND cid = ? AND childId > 0 AND parentId = ?", "lastChatTime DESC",
                currentUser(), String.valueOf(cid), String.valueOf(parentId));
    }

    public List<Conversation> getChildConversationsByParentId(long cid, long parentId) {
        return findChildren(cid, parentId);
    }

    /**
     * Private chats inside the self-made group parentId, whoever stored them.
     */
    public List<Conversation> findAvatarChildren(long cid, long parentId) {
        return query("cid = ? AND childId > 0 AND parentId = ?", null,
                String.valueOf(cid), String.valueOf(parentId));
    }

    public List<Conversation> getChildConversationsByParent(long cid, long parentId) {
        return findAvatarChildren(cid, parentId);
    }

    /**
     * Number of private chats in the group (its members, 已有成员数 to the callers), not the sum of
     * their new messages.
     */
    public int countChildNewMessages(long cid, long parentId) {
        return queryInt("SELECT COUNT(newMessageCount) FROM " + tableName
                        + " WHERE userId = ? AND cid = ? AND childId > 0 AND parentId = ?",
                currentUser(), String.valueOf(cid), String.valueOf(parentId));
    }

    /**
     * Self-made groups (childId < 0) of the group cid.
     */
    public List<Conversation> getNegativeChildConversations(long cid) {
        return query("cid = ? AND childId < 0", null, String.valueOf(cid));
    }

    public List<Conversation> getNegativeChildConversationsExcept(long cid, long parentId) {
        return query("cid = ? AND childId < 0 AND parentId != ?", null,
                String.valueOf(cid), String.valueOf(parentId));
    }

    public boolean hasTopic(String conversationTopic, long cid) {
        return queryFirst("cid = ? AND conversationTopic = ?", String.valueOf(cid),
                String.valueOf(conversationTopic)) != null;
    }

    /**
     * The self-made group parentId of the group cid, or null.
     */
    public Conversation findConversation(long cid, long parentId) {
        return queryFirst("cid = ? AND childId < 0 AND parentId = ?", String.valueOf(cid),
                String.valueOf(parentId));
    }

    public Conversation findConversation(long cid, long childId, long sid) {
        return queryFirst("userId = ? AND cid = ? AND childId = ? AND sid = ?", currentUser(),
                String.valueOf(cid), String.valueOf(childId), String.valueOf(sid));
    }

    public Conversation getConversationByKey(long cid, long childId, long sid) {
        return findConversation(cid, childId, sid);
    }

    public Conversation getConversation(long cid, long childId, long sid) {
        return findConversation(cid, childId, sid);
    }

    /**
     * Any stored row with this cid and childId, whoever stored it.
     */
    public Conversation getConversation(long cid, long childId) {
        return queryFirst("cid = ? AND childId = ?", String.valueOf(cid), String.valueOf(childId));
    }

    /**
     * The main conversation (childId 0, sid 0) of the group cid for the current user.
     */
    public Conversation getConversationByCid(long cid) {
        return findConversation(cid, 0L, 0L);
    }

    public Conversation getMainConversation(long cid) {
        return getConversationByCid(cid);
    }

    public Conversation getByCid(long cid) {
        return getConversationByCid(cid);
    }

    /**
     * The main conversation of the group cid, whoever stored it.
     */
    public Conversation findByCid(long cid) {
        return queryFirst("cid = ? AND childId = 0 AND sid = 0", String.valueOf(cid));
    }

    public Conversation findBySid(long sid) {
        return getConversationBySid(sid);
    }

    /**
     * The self-made group whose children carry this parentId.
     */
    public Conversation getConversationByParentId(long parentId) {
        return queryFirst("parentId = ? AND childId < 0", String.valueOf(parentId));
    }

    public Conversation getNegativeChildConversation(long cid, long parentId) {
        return findConversation(cid, parentId);
    }

    public Conversation getConversationByChildId(long childId) {
        return queryFirst("userId = ? AND childId = ?", currentUser(), String.valueOf(childId));
    }

    public Conversation getConversationBySid(long sid) {
        return queryFirst("sid = ?", String.valueOf(sid));
    }

    /**
     * The stored conversations that match the configs' cid, childId and sid.
     */
    public List<Conversation> getConversationsByConfig(List<ConversationConfig> configs) {
        List<Conversation> list = new ArrayList<Conversation>();
        if (configs != null) {
            for (ConversationConfig config : configs) {
                Conversation conversation = findConversation(config.getCid(), config.getChildId(), config.getSid());
                if (conversation != null) {
                    list.add(conversation);
                }
            }
        }
        return list;
    }

    public boolean existsByKey(Conversation conversation) {
        return findConversation(conversation.getCid(), conversation.getChildId(), conversation.getSid()) != null;
    }

    /**
     * The executors store a conversation the server created with save(): it belongs to the
     * current user like any other, so it goes through saveConversation.
     */
    @Override
    public void save(Conversation entity) {
        saveConversation(entity);
    }

    /**
     * Inserts a new conversation for the current user, or overwrites the stored row with the same
     * key. Nothing is saved while no user is signed in.
     */
    public void saveConversation(Conversation entity) {
        if (entity != null && UserSession.hasCurrentUser()) {
            Conversation conversation = findConversation(entity.getCid(), entity.getChildId(), entity.getSid());
            if (conversation == null) {
                entity.setUserId(UserSession.getCurrentUserId());
                entity.setGeneration(ImageUtils.parseIntSafe(entity.getScGeneration()));
                db.save(entity);
            } else if (conversation.getId() > 0) {
                entity.setId(conversation.getId());
                updateConversationAndParent(entity);
            }
        }
    }

    /**
     * Updates the stored row; a private chat also refreshes the last child chat of its group's
     * main conversation.
     */
    public void updateConversationAndParent(Conversation entity) {
        if (entity != null && entity.getId() > 0) {
            db.update(entity);
            if (entity.getChildId() > 0) {
                Conversation parent = findConversation(entity.getCid(), 0L, entity.getSid());
                if (parent != null) {
                    parent.updateLastChildChatCotent(entity.getLastChatContent(), entity.getLastChatTime());
                    db.update(parent);
                }
            }
        }
    }

    /**
     * Writes the exit flag, the at-remind index and a non-empty topic into the stored row.
     */
    public void updateConversation(Conversation conversation) {
        Conversation old = queryFirst("userId = ? AND cid = ? AND childId = ?", currentUser(),
                String.valueOf(conversation.getCid()), String.valueOf(conversation.getChildId()));
        if (old != null) {
            old.setIsExit(conversation.getIsExit());
            old.setAtRemindChatIndex(conversation.getAtRemindChatIndex());
            if (!TextUtils.isEmpty(conversation.getConversationTopic())) {
                old.setConversationTopic(conversation.getConversationTopic());
            }
            db.update(old);
        }
    }

    /**
     * Writes the given fields of the conversation into the row with the same cid, childId, userId
     * and sid.
     */
    public void updateFieldsByKeys(Conversation conversation, String[] fields) {
        if (conversation != null && fields != null && fields.length > 0) {
            updateFieldsWithWhere(conversation, KEY_FIELDS, fields);
        }
    }

    public void updateKeyedFields(Conversation conversation, String[] fields) {
        updateFieldsByKeys(conversation, fields);
    }

    public void updateColumns(Conversation conversation, String[] fields) {
        updateFieldsByKeys(conversation, fields);
    }

    public void updateFields(Conversation conversation, String[] fields) {
        updateFieldsByKeys(conversation, fields);
    }

    public void clearMark(Conversation conversation) {
        conversation.setMark(0);
        updateFieldsByKeys(conversation, new String[]{"mark"});
    }

    public void updateAuthority(Conversation conversation) {
        updateFieldsByKeys(conversation, new String[]{"authority"});
    }

    public void updateNickname(Conversation conversation) {
        updateFieldsByKeys(conversation, new String[]{"nickname"});
    }

    public void saveNickname(Conversation conversation) {
        updateNickname(conversation);
    }

    public void updateAvatarField(Conversation conversation) {
        updateFieldsByKeys(conversation, new String[]{"avatar"});
    }

    /**
     * The unmasked avatar becomes the normal avatar.
     */
    public void syncNormalAvatar(Conversation conversation) {
        conversation.setNormalAvatar(conversation.getNomaskAvatar());
        updateFieldsByKeys(conversation, new String[]{"normalAvatar"});
    }

    /**
     * Stores the last chat; a private chat also hands it to its group's main conversation as the
     * last child chat.
     */
    public void updateLastChat(Conversation conversation) {
        if (conversation != null) {
            updateFieldsByKeys(conversation, new String[]{"lastChatContent", "lastChatTime"});
            if (conversation.getChildId() > 0) {
                Conversation parent = findConversation(conversation.getCid(), 0L, conversation.getSid());
                if (parent != null) {
                    parent.setChildLastChatContent(conversation.getLastChatContent());
                    parent.setChildLastChatTime(conversation.getLastChatTime());
                    updateFieldsByKeys(parent, new String[]{"childLastChatContent", "childLastChatTime"});
                }
            }
        }
    }

    /**
     * Stores last chat, at-remind index and unread count of each conversation in one transaction.
     */
    public void updateAllInTransaction(List<Conversation> list) {
        if (list != null && list.size() > 0) {
            ensureTable(entityClass);
            database.beginTransaction();
            try {
                for (Conversation conversation : list) {
                    updateLastChatAndCount(conversation);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Stores last chat, at-remind index and unread count; a private chat also hands its last chat
     * to its group's main conversation.
     */
    public void updateLastChatAndCount(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        updateFieldsByKeys(conversation, new String[]{"lastChatContent", "lastChatTime",
                "atRemindChatIndex", "newMessageCount"});
        if (conversation.getChildId() > 0) {
            Conversation parent = new Conversation();
            parent.setCid(conversation.getCid());
            parent.setChildId(0L);
            parent.setUserId(UserSession.getCurrentUserId());
            parent.setChildLastChatContent(conversation.getLastChatContent());
            parent.setChildLastChatTime(conversation.getLastChatTime());
            updateFieldsWithWhere(parent, new String[]{"cid", "childId", "userId"},
                    "childLastChatContent", "childLastChatTime");
        }
    }

    public void updateNewMessageCount(Conversation conversation) {
        updateFieldsByKeys(conversation, new String[]{"newMessageCount"});
    }

    public void updateUnreadState(Conversation conversation) {
        updateNewMessageCount(conversation);
    }

    public void updateAtRemindIndex(Conversation conversation) {
        updateFieldsByKeys(conversation, new String[]{"atRemindChatIndex"});
    }

    public void updateAvatar(Conversation conversation) {
        updateAvatarField(conversation);
    }

    /**
     * Moves the placeholder row (childId 100) of the group cid to the conversation's childId and
     * parentId.
     */
    public void updateWithCid(Conversation conversation, long cid) {
        ContentValues values = new ContentValues();
        values.put("childId", conversation.getChildId());
        values.put("parentId", conversation.getParentId());
        updateWhere(values, "cid = ? AND childId = 100", String.valueOf(cid));
    }

    /**
     * childId 0 removes the whole group of the current user, otherwise only that conversation.
     */
    public void deleteConversation(Conversation conversation) {
        if (conversation != null) {
            if (conversation.getChildId() == 0) {
                deleteItem(conversation);
            } else {
                deleteByKey(conversation);
            }
        }
    }

    public void deleteItem(Conversation conversation) {
        if (conversation != null) {
            deleteWhere("userId = ? AND cid = ?", currentUser(), String.valueOf(conversation.getCid()));
        }
    }

    public void deleteByKey(Conversation conversation) {
        if (conversation != null) {
            deleteWhere("userId = ? AND cid = ? AND childId = ? AND sid = ?", currentUser(),
                    String.valueOf(conversation.getCid()), String.valueOf(conversation.getChildId()),
                    String.valueOf(conversation.getSid()));
        }
    }

    /**
     * The cids of the current user's conversations other than the system group and the given
     * comma-separated cids, joined by commas.
     */
    public String getCidsExcludingSystem(String notInCids) {
        List<String> excluded = new ArrayList<String>();
        excluded.add("-100");
        if (!TextUtils.isEmpty(notInCids)) {
            for (String cid : notInCids.split(",")) {
                if (!TextUtils.isEmpty(cid.trim())) {
                    excluded.add(cid.trim());
                }
            }
        }
        StringBuilder marks = new StringBuilder();
        List<String> args = new ArrayList<String>();
        args.add(currentUser());
        for (String cid : excluded) {
            marks.append(marks.length() > 0 ? ",?" : "?");
            args.add(cid);
        }
        ensureTable(entityClass);
        StringBuilder cids = new StringBuilder();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT cid FROM " + tableName + " WHERE userId = ? AND cid NOT IN ("
                    + marks + ")", args.toArray(new String[args.size()]));
            while (cursor != null && cursor.moveToNext()) {
                if (cids.length() > 0) {
                    cids.append(",");
                }
                cids.append(cursor.getLong(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cids.toString();
    }

    /**
     * The push tags of the private chats in the group cid, quoted and joined by commas for an IN
     * clause, e.g. 'CONVERSATION_12_3','CONVERSATION_12_5'.
     */
    public String getTagList(long cid) {
        StringBuilder tags = new StringBuilder();
        for (Conversation child : getChildConversations(cid)) {
            if (tags.length() > 0) {
                tags.append(",");
            }
            tags.append("'").append(child.getTag().replace("'", "''")).append("'");
        }
        return tags.toString();
    }

    /**
     * Flags (mark 1) every stored conversation whose push tag has unread messages on the server.
     */
    public void applyUnreadMessages(List<UnreadMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        ensureTable(entityClass);
        database.beginTransaction();
        try {
            for (UnreadMessage message : messages) {
                String tag = message.getTag();
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("mark", 1);
                if (tag.startsWith(CacheKeys.STATION_KEY)) {
                    String[] parts = tag.substring(CacheKeys.STATION_KEY.length()).split("_");
                    updateWhere(values, "userId = ? AND sid = ?", currentUser(), parts[0]);
                } else if (tag.startsWith(CacheKeys.CONVERSATION_KEY)) {
                    String[] parts = tag.substring(CacheKeys.CONVERSATION_KEY.length()).split("_");
                    if (parts.length >= 2) {
                        updateWhere(values, "userId = ? AND cid = ? AND childId = ? AND sid = 0",
                                currentUser(), parts[0], parts[1]);
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Gives the system group and the friend circle their topic where rows were stored without one.
     */
    public void fillMissingTopics() {
        ContentValues system = new ContentValues();
        system.put("conversationTopic", "两面消息");
        updateWhere(system, "cid = -100 AND (conversationTopic IS NULL OR conversationTopic = '')");
        ContentValues friendCircle = new ContentValues();
        friendCircle.put("conversationTopic", "朋友圈");
        updateWhere(friendCircle, "cid = -102 AND (conversationTopic IS NULL OR conversationTopic = '')");
    }
}
