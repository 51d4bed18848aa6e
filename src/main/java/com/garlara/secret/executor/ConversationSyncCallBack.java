/*
 * Refreshes a local conversation from the server before loading its history. A progress dialog
 * covers the request. On success only the authority, last chat time, avatar and normal avatar are
 * copied onto the existing conversation object, which is then updated through conversationDao and
 * has its history loaded. Code 3105 shows the server's message, and other error codes are silent.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.toast.IlunToast;

class ConversationSyncCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;
    final Conversation conversation;

    ConversationSyncCallBack(ConversationExecutor owner,Conversation conv) {
        owner.super();
        executor=owner;
        conversation=conv;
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
                // Copying field by field keeps the local object and its other fields instead of
                // replacing it with the reply.
                conversation.setAuthority(info.getAuthority());
                conversation
                        .setLastChatTime(info.getLastChatTime());
                conversation.setAvatar(info
                        .getAvatar());
                conversation
                        .setNormalAvatar(info
                                .getNormalAvatar());
                executor.conversationDao
                        .updateConversation(conversation);
                // History loads only after a successful sync, and without notify.
                executor.loadConversationHistory(conversation, false);
            }
        } else {
            if (rs.getCode() == 3105) {
                IlunToast.show(executor.context,rs.getCodeMsg());
            }
        }
    }
}
