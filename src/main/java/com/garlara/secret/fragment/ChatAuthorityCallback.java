/*
 * Handles the reply to a request for one conversation's authority details. On success it copies
 * the parsed fields onto the held Conversation, sets its flag to 2 and persists it through the
 * fragment's conversationDao. On a server error it toasts the server's message, and on re-login it
 * asks the fragment to request the same conversation's detail again.
 */
package com.garlara.secret.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationAuthority;
import com.garlara.secret.util.HttpCallback;

class ChatAuthorityCallback extends HttpCallback {

    private final ChatFragment fragment;
    private final Conversation conversation;

    ChatAuthorityCallback(final ChatFragment fragment, Conversation item) {
        super();
        this.fragment = fragment;
        this.conversation = item;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String throwable) {
        super.onSuccessResult(response, throwable);
        // A null parse result skips every field update and the save, so the stored conversation
        // stays as it was.
        ConversationAuthority newAuthority = response.parseInfo(ConversationAuthority.class);
        if (newAuthority != null) {
            conversation.setAuthority(newAuthority.getAuthority());
            conversation.setGrade(newAuthority.getGrade());
            conversation.setCollege(newAuthority.getCollege());
            // The unmasked avatar is only replaced by a non-empty value, so a missing one keeps
            // the current avatar; the other fields are copied even when null.
            if (!TextUtils.isEmpty(newAuthority.getNormalAvatar())) {
                conversation.setNomaskAvatar(newAuthority.getNormalAvatar());
            }
            conversation.setRealName(newAuthority.getReadName());
            conversation.setApproved(newAuthority.getApproved());
            conversation.setEducationId(newAuthority.getEducationId());
            conversation.setFlag(2);
            fragment.conversationDao.saveConversation(conversation);
        }
    }

    @Override
    public void onServerError(ApiResponse response, String throwable) {
        super.onServerError(response, throwable);
        fragment.showToast(response.getCodeMsg());
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        fragment.requestConversationDetail(conversation);
    }
}
