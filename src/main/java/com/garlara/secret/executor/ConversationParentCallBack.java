/*
 * Opens a conversation reached from a parent conversation. A successful reply is stamped with the
 * current time and the parent id, has its push tag registered, and is looked up locally by cid,
 * child id and sid. A new conversation is saved, its config gets the poster's user id, its
 * push-tag date is set from the creation date, and it is opened. An existing one gets the parent
 * id and poster id only when its parent id is negative, and the stored record is opened. The
 * progress dialog is closed on every outcome.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class ConversationParentCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;
    final long parentId;
    final String postUserId;
    ConversationParentCallBack(ConversationExecutor owner,long parent,String userId) {
        owner.super();
        executor=owner;
        parentId=parent;
        postUserId=userId;
    }

    @Override
    public void onSuccess(Object object) {
        handleResponse((String) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        executor.showProgressDialog();
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String errorMsg) {
        super.onFailure(error, errorNo, errorMsg);
        executor.hideProgressDialog();
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        // Closed before parsing, so a reply whose code is not OK leaves no dialog open and does
        // nothing else.
        executor.hideProgressDialog();
        ApiResponse rs = new ApiResponse(result);
        if (rs.isCodeOk()) {
            Conversation info = rs
                    .parseInfo(Conversation.class);
            if (info != null) {
                // These values are set on the server's copy, so they reach storage only when the
                // conversation is new.
                info.setLastChatTime(new Date());
                // The tag is registered for both new and existing conversations.
                PushHelper.addTag(executor.context,
                        info.getTag());
                info.setParentId(parentId);
                ConversationDao dao = executor.conversationDao;
                Conversation existing = dao
                        .getConversationByKey(
                                info.getCid(),
                                info.getChildId(),
                                info.getSid());
                if (existing == null) {
                    dao.saveConversation(info);
                    ConversationConfig config = info.getConfig(executor.context);
                    config.setPostUserId(postUserId);
                    ConversationConfigDao.getInstance().updateFields(config,
                            new String[]{"postUserId"});
                    executor.pushTagDao.setUserConversationDate(
                            info.getTag(),
                            info.getCreateDate());
                    executor.openConversation(info, false);
                } else {
                    // A parent id below 0 counts as unset, for example -1 becomes the given
                    // parentId, while an existing non-negative parent id and its config are kept.
                    if (existing.getParentId() < 0) {
                        existing.setParentId(parentId);
                        // Only the parentId column is written, so the rest of the stored record is
                        // unchanged.
                        dao.updateFieldsByKeys(existing,
                                new String[]{"parentId"});
                        ConversationConfig config = existing.getConfig(executor.context);
                        config.setPostUserId(postUserId);
                        ConversationConfigDao.getInstance().updateFields(config,
                                new String[]{"postUserId"});
                    }
                    // The stored record is opened, not the reply, so the server's fields are not
                    // applied to it.
                    executor.openConversation(existing, false);
                }
            }
        }
    }
}
