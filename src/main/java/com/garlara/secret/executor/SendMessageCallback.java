/*
 * Handles the send-message response. On success the info is parsed as a Chat, stamped with the
 * chat id given at construction and the current user as poster, saved through the owner's chatDao,
 * and confirmed with a toast. Any other code toasts the server message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

class SendMessageCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final long chatId;

    SendMessageCallback(RelationExecutor owner, boolean showProgress, long chatId) {
        owner.super(showProgress);
        this.owner = owner;
        this.chatId = chatId;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        final ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            Chat chat = apiResponse.parseInfo(Chat.class);
            // When parseInfo yields null nothing is saved, but the success toast still shows.
            if (chat != null) {
                chat.setCid(chatId);
                chat.setPosterId(UserSession.getCurrentUserId());
                owner.chatDao.saveChat(chat);
            }
            new IlunToast(owner.context).show("发送成功");
        } else {
            new IlunToast(owner.context).show(apiResponse.getCodeMsg());
        }
    }
}
