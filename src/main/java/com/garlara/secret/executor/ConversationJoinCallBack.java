/*
 * Joins a conversation and opens it. A progress dialog covers the request, and a successful reply
 * is looked up locally by cid, child id and sid. A known conversation gets its push tag registered
 * and opens with its stored mask state. A new one is stamped with the current time, saved, given
 * the poster's user id in its config and a push-tag date from its creation date, and then has its
 * history loaded. A reply whose code is not OK shows the server's code message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationJoinCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;
    final String postUserId;
    ConversationJoinCallBack(ConversationExecutor owner,String userId) {
        owner.super();
        executor=owner;
        postUserId=userId;
    }

    @Override
    public void onSuccess(Object object) {
        handleResponse((String) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog opened here is hidden on failure and at the top of handleResponse, so every
        // outcome closes it.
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
        executor.hideProgressDialog();
        ApiResponse rs = new ApiResponse(result);
        if (rs.isCodeOk()) {
            Conversation info = rs.parseInfo(Conversation.class);
            if (info != null) {
                Conversation exit = executor.conversationDao
                        .getConversationByKey(info.getCid(),
                                info.getChildId(),
                                info.getSid());
                // The local record is not overwritten; only its mask state is read for navigation,
                // together with the server's conversation.
                if (exit != null) {
                    PushHelper.addTag(executor.context,
                            info.getTag());
                    Navigator.openChatWithMask(executor.context,
                            info, exit.getCurrentHasMask());
                } else {
                    // The last chat time is set to now before the first save, so the new
                    // conversation has a time.
                    info.setLastChatTime(new Date());
                    executor.conversationDao.saveConversation(info);
                    ConversationConfig config =  info.getConfig(executor.context);
                    config.setPostUserId(postUserId);
                    executor.pushTagDao.setUserConversationDate(
                            info.getTag(),
                            info.getCreateDate());
                    // Only the postUserId column of the config is written.
                    ConversationConfigDao.getInstance().updateFields(config,
                            new String[]{"postUserId"});
                    // History is loaded without notify, after the conversation and its config are
                    // stored.
                    executor.loadConversationHistory(info, false);
                }
            }
        } else {
            new IlunToast(executor.context).show(rs.getCodeMsg());
        }
    }
}
