/*
 * Fetches a conversation and registers it for push. A successful reply is stamped with the current
 * time, has its push tag registered using its creation date, and is saved through conversationDao.
 * It is then handed to the optional DataCallback. A progress dialog covers the request, and a
 * reply whose code is not OK, or a missing payload, does nothing else.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class ConversationTagCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;
    final BaseExcutor.DataCallback callback;
    ConversationTagCallBack(ConversationExecutor owner,BaseExcutor.DataCallback listener) {
        owner.super();
        executor=owner;
        callback=listener;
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
                info.setLastChatTime(new Date());
                // The tag is registered before the save, and it uses the creation date rather than
                // the last chat time set just above.
                PushHelper
                        .addTagWithDate(
                                executor.context,
                                info.getTag(),
                                info.getCreateDate());
                executor.conversationDao
                        .saveConversation(info);
                // The callback is optional; when present it receives the saved Conversation
                // object.
                if (callback != null) {
                    callback.onResult(info);
                }
            }
        }
    }
}
