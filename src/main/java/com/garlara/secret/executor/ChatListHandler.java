/*
 * Loads a list of chats before opening a conversation. On success each chat gets its content
 * detail set (for type 2), refresh direction 1 and the anonymous flag from hasMask, and the list
 * is saved in one batch through chatDao. The executor then opens the chat with the stored mode. A
 * server error or a re-login request also opens the chat, so the screen appears even when no
 * history is fetched.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class ChatListHandler extends HttpHandler {
    final ConversationExecutor executor;
    final Conversation conversation;
    final int mode;
    ChatListHandler(ConversationExecutor owner,Conversation conv, int openMode) {
        executor=owner;
        conversation=conv;
        mode=openMode;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String resultStr) {
        super.onSuccessResult(response, resultStr);

        List<Chat> chats = response
                .parseInfoList(Chat.class);
        if (chats != null && chats.size() > 0) {
            for (Chat cm : chats) {
                if (2 == cm.getChatType()) {
                    cm.setContentDetail(cm
                            .getContent());
                }
                // Every saved chat is marked with refresh direction 1.
                cm.setRefreshDirection(1);
                cm.setIsAnonymous(cm.getHasMask());
            }
            executor.chatDao.saveChats(chats);
        }
        // The chat opens after the save, so the saved chats are already stored when it opens.
        executor.openChat(conversation, mode);
    }

    @Override
    public void onServerError(ApiResponse response,
                              String errorNo) {
        // The error is not shown; the chat opens anyway with the chats already stored.
        executor.openChat(conversation, mode);
    }

    @Override
    public void onReLogin() {
        executor.openChat(conversation, mode);
    }
}
