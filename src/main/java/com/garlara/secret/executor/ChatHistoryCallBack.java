/*
 * Stores a conversation's chat history fetched from the server and then opens the chat screen.
 * Each chat is saved through the executor's chatDao after two adjustments: type 2 chats copy their
 * content into the content detail, and the anonymous flag is taken from hasMask. After that the
 * conversation's push tag is registered and either the first-join screen or the masked chat screen
 * opens, depending on the flag given at construction. A reply whose code is not OK does nothing,
 * including no navigation.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;

import java.util.List;

class ChatHistoryCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;
    final Conversation conversation;
    final boolean withNotify;

    ChatHistoryCallBack(ConversationExecutor owner,Conversation conv, boolean notify) {
        // The owner is the enclosing instance required by the inner UCallBack class of
        // ContextExcuter.
        owner.super();
        executor=owner;
        conversation=conv;
        withNotify=notify;
    }

    @Override
    public void onSuccess(Object object) {
        handleResponse((String) object);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        ApiResponse rs = new ApiResponse(result);
        if (rs.isCodeOk()) {
            List<Chat> chats = rs
                    .parseInfoList(Chat.class);
            if (chats != null && chats.size() > 0) {
                for (Chat cm : chats) {
                    // Only chat type 2 gets its content copied into the content detail.
                    if (2 == cm
                            .getChatType()) {
                        cm.setContentDetail(cm
                                .getContent());
                    }
                    cm.setIsAnonymous(cm.getHasMask());
                    // Chats are saved one at a time here; ChatListHandler saves its list in one
                    // batch.
                    executor.chatDao.saveChat(cm);
                }
            }
            PushHelper.addTag(executor.context,
                    conversation.getTag());
            // withNotify true opens the first-join screen and false opens the masked chat; both
            // pass 1.
            if (withNotify) {
                Navigator.openChatFirstJoin(executor.context,
                        conversation, 1, true);
            } else {
                Navigator.openChatWithMask(executor.context,
                        conversation, 1);
            }
        }
    }
}
