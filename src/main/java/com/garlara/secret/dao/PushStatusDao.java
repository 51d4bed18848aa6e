/*
 * Remembers, in memory only, which conversations have already been pushed for the signed-in user.
 * Each entry is the tag string of a PushStatus built from cid, childId and the current user id.
 * tryMarkPushed tests and records in a single call. markPushed and unmarkPushed add or drop the
 * entry for a Conversation, and unmarkTag drops a raw tag. None of the methods here touch the
 * database, even though the class extends BaseDao.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PushStatus;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class PushStatusDao extends BaseDao<PushStatus> {

    private static WeakReference<PushStatusDao> instance;
    /**
     * The set is static, so every instance shares it and it outlives a recreated weakly held
     * singleton. It starts empty after each process start.
     */
    private static Set<String> sentTags = new HashSet<>();

    public static PushStatusDao getInstance() {
        PushStatusDao tmp = (instance == null) ? null : instance.get();
        if (tmp == null) {
            synchronized (PushStatusDao.class) {
                tmp = (instance == null) ? null : instance.get();
                if (tmp == null) {
                    tmp = new PushStatusDao(getAppContext());
                    instance = new WeakReference<PushStatusDao>(tmp);
                }
            }
        }
        return tmp;
    }

    public PushStatusDao(Context context) {
        super(context);
    }

    /**
     * Returns true if this cid and childId are already marked for the current user; otherwise it
     * marks them and returns false. For example, the first call for (5, 7) returns false and the
     * second returns true. With no signed-in user nothing is recorded and the result is false.
     */
    public boolean tryMarkPushed(long cid, long childId) {
        if (UserSession.hasCurrentUser()) {
            PushStatus status = new PushStatus(cid, childId, UserSession.getCurrentUserId());
            if (sentTags.contains(status.getTag())) {
                return true;
            } else {
                sentTags.add(status.getTag());
                return false;
            }
        }
        return false;
    }

    public void markPushed(Conversation conversation) {
        if (UserSession.hasCurrentUser() && null != conversation) {
            PushStatus status = new PushStatus(conversation.getCid(), conversation.getChildId(), UserSession.getCurrentUserId());
            sentTags.add(status.getTag());
        }
    }

    public void unmarkPushed(Conversation conversation) {
        if (UserSession.hasCurrentUser() && null != conversation) {
            PushStatus status = new PushStatus(conversation.getCid(), conversation.getChildId(), UserSession.getCurrentUserId());
            if (null != status) {
                sentTags.remove(status.getTag());
            }
        }
    }


    /**
     * Removes a tag string directly, without the signed-in-user check the other methods apply. A
     * null tag is ignored.
     */
    public void unmarkTag(String tag) {
        if (null != tag) {
            sentTags.remove(tag);
        }
    }

}
