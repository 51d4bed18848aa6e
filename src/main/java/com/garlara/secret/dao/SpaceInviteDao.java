package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.SpaceInvite;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations into space stations.
 */
public class SpaceInviteDao extends BaseDao<SpaceInvite> {

    public SpaceInviteDao(Context context) {
        super(context);
    }

    public SpaceInvite findBySid(long sid) {
        List<SpaceInvite> list = queryList(entityClass, "sid = ?", new String[]{String.valueOf(sid)});
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * The invitations of a conversation, newest first.
     */
    public List<SpaceInvite> listByCid(long cid) {
        List<SpaceInvite> list = queryList(entityClass, "cid = ? ORDER BY id DESC", new String[]{String.valueOf(cid)});
        return list != null ? list : new ArrayList<SpaceInvite>();
    }
}
