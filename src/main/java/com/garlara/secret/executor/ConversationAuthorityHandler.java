/*
 * Applies a conversation's authority details from the server and opens the chat with a mask index.
 * When the reply parses, the authority, grade, college, real name, approval, education id and
 * (when non-empty) the no-mask avatar are copied onto the conversation. The flag is then set to 2
 * and the record updated through conversationDao. Navigation happens even when the reply does not
 * parse. A re-login request opens the chat through the executor instead.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationAuthority;
import com.garlara.secret.util.HttpHandler;

class ConversationAuthorityHandler extends HttpHandler {
    final ConversationExecutor executor;
    final Conversation conversation;
    final int maskType;

    ConversationAuthorityHandler(ConversationExecutor owner,Conversation conv, int maskIndex) {
        executor=owner;
        conversation=conv;
        maskType=maskIndex;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String resultStr) {
        super.onSuccessResult(response, resultStr);

        ConversationAuthority info = response.parseInfo(ConversationAuthority.class);
        if (info != null) {
            conversation.setAuthority(info.getAuthority());
            conversation.setGrade(info.getGrade());
            conversation.setCollege(info.getCollege());
            // An empty normal avatar in the reply keeps the no-mask avatar already stored.
            if (!TextUtils.isEmpty(info.getNormalAvatar())) {
                conversation.setNomaskAvatar(info.getNormalAvatar());
            }
            conversation.setRealName(info.getReadName());
            conversation.setApproved(info.getApproved());
            conversation.setEducationId(info.getEducationId());
            // Flag 2 is set on every successful parse, before the record is updated.
            conversation.setFlag(2);
            executor.conversationDao
                    .updateConversation(conversation);
        }
        // Runs whether or not info parsed, using the conversation's current mask state and the
        // mask index given at construction.
        Navigator.openChatWithMaskIndex(
                executor.context, conversation,
                conversation.getCurrentHasMask(),
                maskType);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // Falls back to the executor's openChat, passing the mask index as its mode.
        executor.openChat(conversation, maskType);
    }
}
