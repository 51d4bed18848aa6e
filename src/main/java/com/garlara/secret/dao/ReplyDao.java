package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.Reply;

/**
 * Replies already seen: a row per type, reply content id and the last view time (kept as content).
 */
public class ReplyDao extends BaseDao<Reply> {

    public ReplyDao(Context context) {
        super(context);
    }

    public int countReplies(int type, String lastViewTime, String contentId) {
        QueryBuilder builder = QueryBuilder.create()
                .where("type", type)
                .where("content", lastViewTime)
                .where("contentId", contentId);
        return queryList(entityClass, builder.buildSql(true), builder.getArgs()).size();
    }
}
