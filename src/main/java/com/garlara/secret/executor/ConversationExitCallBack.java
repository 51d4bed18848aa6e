/*
 * Records that the user left a conversation. A successful reply's conversation is marked with
 * isExit 1 and saved through conversationDao, replacing the local copy with the server's. A reply
 * whose code is not OK, or a missing payload, is ignored. The start and failure overrides add
 * nothing to the base class, so no progress dialog is shown.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class ConversationExitCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;

    ConversationExitCallBack(ConversationExecutor owner) {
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
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String errorMsg) {
        super.onFailure(error, errorNo, errorMsg);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        ApiResponse rs = new ApiResponse(result);
        if (rs.isCodeOk()) {
            Conversation info = rs
                    .parseInfo(Conversation.class);
            if (info != null) {
                // The exit mark is set on the server's copy just before it is saved.
                info.setIsExit(1);
                executor.conversationDao
                        .saveConversation(info);
            }
        }
    }
}
