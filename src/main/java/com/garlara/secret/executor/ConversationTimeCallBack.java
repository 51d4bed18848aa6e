/*
 * Saves a conversation returned by the server with the current time as its last chat time, then
 * loads its history without notify. A progress dialog shown in onStart is closed on failure and at
 * the start of handling the reply. A reply whose code is not OK, or one without a payload, is
 * ignored.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.Date;

class ConversationTimeCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;

    ConversationTimeCallBack(ConversationExecutor owner) {
        owner.super();
        executor=owner;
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
        executor.hideProgressDialog();
        ApiResponse rs = new ApiResponse(result);
        if (rs.isCodeOk()) {
            Conversation info = rs
                    .parseInfo(Conversation.class);
            if (info != null) {
                // The server's copy is saved with the current time as its last chat time before
                // its history is loaded.
                info.setLastChatTime(new Date());
                executor.conversationDao
                        .saveConversation(info);
                executor.loadConversationHistory(info, false);
            }
        }
    }
}
