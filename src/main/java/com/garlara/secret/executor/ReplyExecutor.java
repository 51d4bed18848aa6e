/*
 * Keeps local reply records keyed by type, a text value and a content id, backed by ReplyDao.
 * isNewReply counts matching rows and saveReply inserts one. record, addRecord and recordComment
 * all delegate to saveReply.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.secret.dao.ReplyDao;
import com.garlara.secret.entity.Reply;

public class ReplyExecutor extends BaseExcutor {
    private ReplyDao replyDao;

    public ReplyExecutor(Context context) {
        super(context);
        replyDao = new ReplyDao(context);
    }

    /**
     * Returns true when no stored row matches. For example, a count of 0 gives true and any
     * positive count gives false.
     */
    public boolean isNewReply(int type, String lastViewTime, String replyContentId) {
        int count = replyDao.countReplies(type, lastViewTime, replyContentId);
        return count <= 0;
    }

    public void saveReply(int type, String lastViewTime, String replyContentId) {
        Reply reply = new Reply();
        reply.setType(type);
        // lastViewTime is stored in the Reply content field; no separate time field is set.
        reply.setContent(lastViewTime);
        reply.setContentId(replyContentId);
        replyDao.save(reply);
    }

    /** Records a posted text under its type and content id, so isNewReply can find it later. */
    public void record(int type, String content, String contentId) {
        saveReply(type, content, contentId);
    }

    public void addRecord(int type, String content, String contentId) {
        saveReply(type, content, contentId);
    }

    public void recordComment(int type, String content, String contentId) {
        saveReply(type, content, contentId);
    }
}
