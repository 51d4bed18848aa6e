/*
 * Keeps OnlySeeUser rows keyed by cid, childId and userId. One process-wide instance is shared
 * through getInstance. Lookups build where clauses from a Conversation or from a Chat.
 * saveOnlySeeUser looks for an existing row with the same three keys before it inserts.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.OnlySeeUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnlySeeUserDao extends BaseDao<OnlySeeUser> {
    /**
     * The reference is weak, so the shared instance can be garbage collected once nothing uses it.
     * getInstance then builds a fresh one.
     */
    private static WeakReference<OnlySeeUserDao> instance;

    public static OnlySeeUserDao getInstance() {
        // The lock-free read is the fast path. The second read under the lock lets a thread that
        // waited for the lock reuse an instance another thread has just created, rather than
        // creating its own.
        OnlySeeUserDao tmp = (instance == null) ? null : instance.get();
        if (tmp == null) {
            synchronized (OnlySeeUserDao.class) {
                tmp = (instance == null) ? null : instance.get();
                if (tmp == null) {
                    tmp = new OnlySeeUserDao(getAppContext());
                    instance = new WeakReference<OnlySeeUserDao>(tmp);
                }
            }
        }
        return tmp;
    }


    public OnlySeeUserDao(Context context) {
        super(context);
    }

    /**
     * 只看主动搭话用户
     *
     * @param conv
     * @return
     */
    public List<OnlySeeUser> findByConversation(Conversation conv) {
        List<OnlySeeUser> list = new ArrayList<>();
        // A null conversation returns an empty list, never null.
        if (null != conv) {
            String whereClause = "cid=" + "'" + conv.getCid() + "'" + "   AND  " +
                    "childId = " + "'" + conv.getChildId() + "'";
            list.addAll(db.findAllByWhere(entityClass, whereClause));
        }
        return list;
    }

    /**
     * 只找主动搭话的用户
     *
     * @param chat
     * @return
     */
    public OnlySeeUser findByChat(Chat chat) {
        // chat must be non-null. Its posterId is matched against userId, so this finds the stored
        // row for whoever posted that chat in the same cid and childId.
        String whereClause = "cid = " + "'" + chat.getCid() + "'" + "  AND  " +
                "childId= " + "'" + chat.getChildId() + "'" + "  AND   " +
                "userId=" + "'" + chat.getPosterId() + "'";

        return findFirstWhere(whereClause);
    }

    /**
     * Keeps one row per conversation and user.
     */
    public void saveOnlySeeUser(OnlySeeUser user) {
        if (user == null) {
            return;
        }
        QueryBuilder builder = QueryBuilder.create().where("cid", user.getCid())
                .where("childId", user.getChildId()).where("userId", user.getUserId());
        // Calling this twice with the same keys stores only the first object. Fields of the later
        // object are never written, even when they differ.
        if (findFirst(builder) == null) {
            save(user);
        }
    }
}
