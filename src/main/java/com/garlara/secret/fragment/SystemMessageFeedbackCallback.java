/*
 * Sends feedback for a system message and reacts to the reply. On success it toasts a thank-you,
 * and when buildChat yields a chat, that chat is added to the fragment and saved. Code 700 passes
 * the message to sendFlowEvent, code 3001 stays silent, and any other failure toasts the server's
 * message.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ConversationMessage;

class SystemMessageFeedbackCallback extends IlunFragment.UCallBack {

    private final SystemMessageFragment fragment;
    private final ConversationMessage message;

    SystemMessageFeedbackCallback(final SystemMessageFragment fragment, boolean showLoading, ConversationMessage message) {
        fragment.super(showLoading);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSuccess(Object o) {
        // Casts the response to String before the shared success handling.
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            fragment.showToastWithContext(fragment.activity, "反馈成功，感谢您的支持");
            // When the message converts to a chat it is shown and stored.
            Chat newChat = fragment.buildChat(message);
            // A null result from buildChat skips both the display and the save, while the
            // thank-you toast has already been shown.
            if (newChat != null) {
                fragment.addChat(newChat);
                fragment.chatRepository.saveChat(newChat);
            }
        } else {
            if (apiResponse.getCode() == 700) {
                fragment.sendFlowEvent(message);
            } else if (apiResponse.getCode() != 3001) {
                fragment.showToastWithContext(fragment.activity, apiResponse.getCodeMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        // A transport failure only shows a fixed failure toast, and the message is not turned into
        // a chat.
        fragment.showToastWithContext(fragment.activity, "反馈失败");
    }
}
