package com.garlara.secret.service;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;

public class ConversationService extends DBService<Conversation> {

    private SystemMessageUnreadService systemMessageUnreadService;

    public ConversationService(Context context) {
        super(context);
        systemMessageUnreadService = new SystemMessageUnreadService(context);

    }

    public List<Conversation> findGroup() {
        String strWhere = "userId = '" + Client.getUserId() + "' AND parentId = '-1' AND (cid > 0 OR cid = -100) AND isExit = 0 AND type = '103'";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    //获取会话群列表和系统消息会话
    public List<Conversation> findGroupAndSystem() {
        List<Conversation> datas = new ArrayList<Conversation>();
        //系统消息
        String strWhereSystem = "userId = '" + Client.getUserId() + "' AND cid = '-100' AND childId = 0";
        Conversation systemGropup = findBy(strWhereSystem);
        if (systemGropup == null) {
            //创建系统消息
            systemGropup = new Conversation();
            systemGropup.setCid(-100L);
            systemGropup.setChildId(0L);
            systemGropup.setConversationTopic("两面消息");
            systemGropup.setType(103);
            systemGropup.setUserId(Client.getUserId());
            this.save(systemGropup);
        }
        datas.add(systemGropup);
        //获取会话群列表
        String strWhere = "userId = '" + Client.getUserId() + "' AND parentId = '-1' AND cid > 0 AND isExit = 0 AND type = '103'";
        List<Conversation> conversations = fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
        if (conversations != null && conversations.size() > 0) {
            datas.addAll(conversations);
        }
        return datas;
    }

    // 单聊好友查询
    public List<Conversation> findSingle() {
        // 查询本地是否有朋友，如果没有创建朋友组
        createFriendGroup();
        // 查询单聊好友列表
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid IN (SELECT DISTINCT cid FROM " + tableName + " WHERE childId > 0) AND sid = 0 AND childId = 0";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public void createFriendGroup() {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '-102' AND childId = 0";
        Conversation friendCircleGroup = findBy(strWhere);
        if (friendCircleGroup == null) {
            friendCircleGroup = new Conversation();
            friendCircleGroup.setCid(-102L);
            friendCircleGroup.setChildId(0L);
            friendCircleGroup.setConversationTopic("朋友圈");
            friendCircleGroup.setType(103);
            save(friendCircleGroup);
        }
    }

    //查询本地有无系统消息组，没有则创建
    public void createSystemGroup() {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '-100' AND childId = 0";
        Conversation systemGropup = findBy(strWhere);
        if (systemGropup == null) {
            systemGropup = new Conversation();
            systemGropup.setCid(-100L);
            systemGropup.setChildId(0L);
            systemGropup.setConversationTopic("两面消息");
            systemGropup.setType(103);
            systemGropup.setUserId(Client.getUserId());
            this.save(systemGropup);
        }
    }

    public int findChildrenCount(Conversation conversation) {
        int count = 0;
        List<Conversation> list = findChildren(conversation.getCid());
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public List<Conversation> findAll() {
        String strWhere = "userId = '" + Client.getUserId() + "' AND parentId = '-1'";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public List<Conversation> findAllCommon() {
        String strWhere = "userId = '" + Client.getUserId() + "' AND parentId = '-1' AND cid <> -102 AND cid <> -100";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public List<Conversation> findAllConversations() {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid <> -102 AND cid <> -100";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public List<Conversation> findChildren(long cid) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + cid + "' AND childId > 0";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    //非分组好友
    public List<Conversation> findChildrenNotInGroup(long cid) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + cid + "' AND childId > 0   AND  parentId <0";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public List<Conversation> findSelfChatGroup(long cid) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + cid + "' AND childId < 0   AND  parentId >0";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public List<Conversation> findSelfChatInGroup(long cid, long parentId) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + cid + "' AND childId > 0   AND  parentId = '" + parentId + "'";
        return fd.findAllByWhere(clazz, strWhere, "lastChatTime DESC");
    }

    public int findSelfChatInGroupCount(long cid, long parentId) {
        String sqlHeader = "SELECT COUNT(newMessageCount) sum  FROM " + tableName + " WHERE ";
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + cid + "' AND childId > 0   AND  parentId = '" + parentId + "'";
        String strSQL = sqlHeader + strWhere;
        DbModel db = fd.findDbModelBySQL(strSQL);

        return getInt(db, "sum");
    }


    public int findAllNewMessageCount() {
        String sqlHeader = "SELECT SUM(newMessageCount) sum FROM " + tableName + " WHERE ";
        String strWhere = "userId = '" + Client.getUserId() + "'";
        String strSQL = sqlHeader + strWhere;
        DbModel db = fd.findDbModelBySQL(strSQL);

        return getInt(db, "sum");
    }


    @Override
    public void save(Conversation entity) {
        if (entity != null && Client.isLogin()) {
            Conversation conversation = findConversation(entity.getCid(), entity.getChildId(), entity.getSid());
            if (conversation == null) {
                entity.setUserId(Client.getUserId());
                entity.setGeneration(ImageUtils.parseIntSafe(entity.getScGeneration()));
                fd.save(entity);
            } else if (conversation.getId() > 0) {
                entity.setId(conversation.getId());
                this.update(entity);
            }
        }
    }

    //删除所有会话
    public void deleteAllConversation(Conversation conversation) {
        if (conversation != null) {
            String strWhere = "userId = '" + Client.getUserId() + "' AND cid = " + conversation.getCid();
            fd.deleteByWhere(clazz, strWhere);
        }

    }

    //删除独立空间会话信息
    public void deleteSpaceConversation(Conversation conversation) {
        if (conversation != null) {
            String strWhere = "userId = '" + Client.getUserId() + "' AND cid = " + conversation.getCid() + " AND childId = " + conversation.getChildId() + " AND  sid =" + conversation.getSid();
            fd.deleteByWhere(clazz, strWhere);
        }
    }

    //childId 为 0 时删除整个会话，否则只删除对应的子会话
    public void deleteConversation(Conversation conversation) {
        if (conversation != null) {
            String strWhere;
            if (conversation.getChildId() == 0) {
                strWhere = "userId = '" + Client.getUserId() + "' AND cid = " + conversation.getCid();
            } else {
                strWhere = "userId = '" + Client.getUserId() + "' AND cid = " + conversation.getCid() + " AND childId = " + conversation.getChildId() + " AND  sid =" + conversation.getSid();
            }
            fd.deleteByWhere(clazz, strWhere);
        }
    }

    /**
     * 根据会话id和聊天id，查询对应的会话
     */
    public Conversation findConversation(long cid, long childId, long sid) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = " + cid + " AND childId = " + childId + " AND sid = " + sid;
        return findBy(strWhere);
    }

    //根据childId查询当前用户的会话
    public Conversation findConversation(long childId) {
        String strWhere = "userId = '" + Client.getUserId() + "'  AND childId = " + childId;
        return findBy(strWhere);
    }

    //根据群父id查询对应的会话
    public Conversation findParentConversation(long parentId) {
        String strWhere = "parentId ='" + parentId + "'  AND  childId < 0";
        return findBy(strWhere);
    }

    public Conversation findConversationNoUser(long cid, long childId) {
        String strWhere = "  cid = " + cid + " AND childId = " + childId;
        return findBy(strWhere);
    }

    public void modify(Conversation entity) {
        if (entity != null && entity.getId() > 0) {
            fd.update(entity);
        }
    }

    public void updateMark(Conversation conversation) {
        if (conversation != null) {
            String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + conversation.getCid() + "' AND childId = '" + conversation.getChildId() + "'AND  sid = '" + conversation.getSid() + "'";
            Map<String, Object> datas = new HashMap<String, Object>();
            datas.put("mark", conversation.getMark());
            update(datas, strWhere);
        }
    }

    public void updateDatas(Conversation conversation, Map<String, Object> datas) {
        if (conversation != null && datas != null && datas.size() > 0) {
            String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + conversation.getCid() + "' AND childId = '" + conversation.getChildId() + "'  AND  sid = '" + conversation.getSid() + "'";
            update(datas, strWhere);
        }
    }

    /**
     * 更新Conversation
     */
    public void updateDatas(Conversation conversation, String... columns) {
        if (conversation != null && columns != null && columns.length > 0) {
            update(conversation, new String[]{"cid", "childId", "userId", "sid"}, columns);
        }
    }

    /**
     * 更新会话，子会话更新时同步父会话的最后聊天内容
     */
    @Override
    public void update(Conversation entity) {
        if (entity != null && entity.getId() > 0) {
            fd.update(entity);
            if (entity.getChildId() > 0) {
                Conversation parant = findConversation(entity.getCid(), 0L, entity.getSid());
                if (parant != null) {
                    parant.updateLastChildChatCotent(entity.getLastChatContent(), entity.getLastChatTime());
                    fd.update(parant);
                }
            }
        }
    }

    /**
     * 更新标记信息
     */
    public void updateMarkToZero(Conversation conversation) {
        conversation.setMark(0);
        updateDatas(conversation, "mark");
    }

    //更新权限
    public void updateConversationAuthority(Conversation conversation) {
        if (conversation != null) {
            Map<String, Object> datas = new HashMap<String, Object>();
            datas.put("conAuth", conversation.getAuthority());
            updateDatas(conversation, datas);
        }
    }

    /**
     * 更新会话的昵称信息
     */
    public void updateConversationNickname(Conversation conversation) {
        updateDatas(conversation, "nickname");
    }

    /**
     * 更新会话名称或群图标
     */
    public void updateConversationInfo(Conversation conversation) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + conversation.getCid()
                + "' AND childId = '" + conversation.getChildId() + "'";
        Conversation oldConversation = findBy(strWhere);
        if (oldConversation != null) {
            if (!TextUtils.isEmpty(conversation.getConversationTopic())) {
                oldConversation.setConversationTopic(conversation.getConversationTopic());
            }
            if (!TextUtils.isEmpty(conversation.getIcon())) {
                oldConversation.setIcon(conversation.getIcon());
            }

            fd.update(oldConversation);
        }
    }

    public void updateAvatar(Conversation conversation) {
        conversation.setNormalAvatar(conversation.getNomaskAvatar());
        updateDatas(conversation, "nomaskAvatar");
    }

    /**
     * 更新会话加锁
     */
    public void updateIsLocked(long cid, int isLocked) {
        String strWhere = "cid = " + cid;
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("isLocked", isLocked);
        update(datas, strWhere);
    }

    /**
     * 更新系统消息头像
     */
    public void updateSystemAvatar(Conversation conversation) {
        updateDatas(conversation, "avatar");
    }


    /**
     * 更新新消息数
     */
    public void updateNewMessageCount(Conversation conversation) {
        updateDatas(conversation, "newMessageCount");
    }

    public void updateLastChatData(Conversation conversation) {
        if (conversation != null) {
            updateDatas(conversation, "lastChatContent", "lastChatTime");
            if (conversation.getChildId() > 0) {
                Conversation parant = findConversation(conversation.getCid(), 0L, conversation.getSid());
                if (parant != null) {
                    parant.setChildLastChatContent(conversation.getLastChatContent());
                    parant.setChildLastChatTime(conversation.getLastChatTime());
                    updateDatas(parant, "childLastChatContent", "childLastChatTime");
                }
            }
        }
    }

    /**
     * 更新@提醒消息标记
     */
    public void updateAtRemindChatIndex(Conversation conversation) {
        updateDatas(conversation, "atRemindChatIndex");
    }

    /**
     * 更新群名称
     */
    public void updateConversationTopic(Conversation conversation) {
        updateDatas(conversation, "conversationTopic");
    }

    public void batchUpdateChatWatcherConversation(List<Conversation> list) {
        if (list != null && list.size() > 0) {
            Conversation entity = list.get(0);
            if (list.size() > 1) {
                checkTableExist(entity.getClass());
                database.beginTransaction();
                for (Conversation t : list) {
                    updateChatWatcherConversation(t);
                }
                database.setTransactionSuccessful();
                database.endTransaction();
            } else {
                updateChatWatcherConversation(entity);
            }
        }
    }

    public void updateChatWatcherConversation(Conversation conversation) {
        if (conversation != null) {
            Map<String, Object> datas = new HashMap<String, Object>();
            datas.put("lastChatContent", conversation.getLastChatContent());
            datas.put("lastChatTime", conversation.getLastChatTime());
            datas.put("atRemindChatIndex", conversation.getAtRemindChatIndex());
            datas.put("newMessageCount", conversation.getNewMessageCount());
            updateDatas(conversation, datas);

            if (conversation.getChildId() > 0) {
                String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + conversation.getCid() + "' AND childId = 0";
                Map<String, Object> fdatas = new HashMap<String, Object>();
                fdatas.put("childLastChatContent", conversation.getLastChatContent());
                fdatas.put("childLastChatTime", conversation.getLastChatTime());
                update(fdatas, strWhere);
            }
        }
    }

    public void updateConversation(Conversation conversation) {
        String strWhere = "userId = '" + Client.getUserId() + "' AND cid = '" + conversation.getCid() + "' AND childId = '" + conversation.getChildId() + "'";
        Conversation oldConversation = findBy(strWhere);
        if (oldConversation != null) {
            oldConversation.setIsExit(conversation.getIsExit());
            if (!TextUtils.isEmpty(conversation.getConversationTopic())) {
                oldConversation.setConversationTopic(conversation.getConversationTopic());
            }
            fd.update(oldConversation);
        }
    }


    public int findGroupNewMessageCount() {
        String sqlHeader = "SELECT SUM(newMessageCount) sum FROM " + tableName + " WHERE ";
        String strWhere = "userId = '" + Client.getUserId() + "' AND parentId = '-1' AND cid > 0 AND isExit = 0 AND type = '103'";
        String strSQL = sqlHeader + strWhere;
        DbModel db = fd.findDbModelBySQL(strSQL);
        int count = getInt(db, "sum");
        int systemMsgCount = systemMessageUnreadService.findUnreadCount();
        return count + systemMsgCount;
    }

    public int findChildrenNewMessageCount() {
        String sqlHeader = "SELECT SUM(newMessageCount) sum FROM " + tableName + " WHERE ";
        String strWhere = "userId = '" + Client.getUserId() + "' AND childId > 0";
        String strSQL = sqlHeader + strWhere;
        DbModel db = fd.findDbModelBySQL(strSQL);
        return getInt(db, "sum");
    }

    /**
     * 检查会话是否存在
     */
    public boolean isExist(Conversation entity) {
        Conversation conversation = findConversation(entity.getCid(), entity.getChildId(), entity.getSid());
        return conversation != null;
    }

    /**
     * 获取某个群中自制群列表
     */
    public List<Conversation> getGroups(long cid) {
        String strWhere = "cid='" + cid + "'  AND  childId < 0 ";
        return fd.findAllByWhere(Conversation.class, strWhere);
    }

    public List<Conversation> getGroupsNotContainSelf(long cid, long parentId) {
        String strWhere = "cid='" + cid + "'  AND  childId < 0  AND  parentId  !='" + parentId + "'";
        return fd.findAllByWhere(Conversation.class, strWhere);
    }


    public boolean isHaveSelfChatGroup(String conversationTopic, long cid) {
        // 转义单引号，避免群名称破坏 SQL 语句
        String safeTopic = conversationTopic == null ? null : conversationTopic.replace("'", "''");
        String strWhere = "cid='" + cid + "'  AND conversationTopic='" + safeTopic + "'";
        Conversation conversation = findBy(strWhere);
        return conversation != null;
    }


    public Conversation findConversationBySid(long sid) {
        String strWhere = "sid='" + sid + "' ";
        return findBy(strWhere);
    }

    public Conversation findSpaceParentConversation(long cid) {
        String strWhere = "cid='" + cid + "' AND childId = 0  AND sid = 0 ";
        return findBy(strWhere);
    }

    public void updateChildIdAndParentId(Conversation conversation, long cid) {
        String strWhere = "cid ='" + cid + "' AND childId='100'";
        update(conversation, strWhere, "childId", "parentId");
    }

    public List<Conversation> getSelfGroupConversation(long cid, long parentId) {
        String strWhere = "cid='" + cid + "'  AND childId >0 AND  parentId ='" + parentId + "'";
        return fd.findAllByWhere(Conversation.class, strWhere);
    }

    public Conversation getSelfChatInGroupConversation(long cid, long parentId) {
        String strWhere = "cid='" + cid + "'  AND childId <0 AND  parentId ='" + parentId + "'";
        return findBy(strWhere);
    }

    @Override
    public void checkTableExist() {
        checkTableExist(Conversation.class);
    }

    public void clearAllNewMessageCount() {
        String sql = "UPDATE " + tableName + " SET newMessageCount = 0";
        database.execSQL(sql);
    }

    //表已存在时补充缺失的列，否则建表
    public void checkAndUpdate() {
        database.beginTransaction();
        try {
            if (checkTableExists(database, tableName)) {
                if (!checkColumnExists(database, tableName, "sid")) {
                    String sql = "ALTER TABLE com_garlara_secret_entity_Conversation ADD COLUMN sid LONG DEFAULT 0;";
                    database.execSQL(sql);
                }
                if (!checkColumnExists(database, tableName, "userSex")) {
                    String sql = "ALTER TABLE com_garlara_secret_entity_Conversation ADD COLUMN userSex INT DEFAULT 0;";
                    database.execSQL(sql);
                }
                if (!checkColumnExists(database, tableName, "avgScore")) {
                    String sql = "ALTER TABLE com_garlara_secret_entity_Conversation ADD COLUMN avgScore INT DEFAULT 0;";
                    database.execSQL(sql);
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

    public String findCids(String notInCids) {
        StringBuilder cids = new StringBuilder();
        String userId = Client.getUserId();
        StringBuilder sql = new StringBuilder("SELECT cid");
        sql.append(" FROM ");
        sql.append(tableName);
        sql.append(" WHERE userId = '" + userId + "' ");
        sql.append(" AND cid NOT IN( -100");
        if (Tookit.isCorrect(notInCids)) {
            sql.append("," + notInCids);
        }
        sql.append(")");
        List<DbModel> modelList = fd.findDbModelListBySQL(sql.toString());

        if (modelList != null && modelList.size() > 0) {
            for (DbModel dbModel : modelList) {
                cids.append(getInt(dbModel, "cid"));
                cids.append(",");
            }
            if (cids.length() > 1) {
                cids.deleteCharAt(cids.length() - 1);
            }
        }

        return cids.toString();
    }


}
