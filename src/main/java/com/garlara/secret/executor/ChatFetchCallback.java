/*
 * Stores the chats fetched for a group conversation and then opens the group chat screen.
 * handleResponse parses the response into Chat entities, adjusts each one and saves it through the
 * executor's chatDao, then navigates. withExtra picks between the first-join screen and the plain
 * group chat screen.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ChatFetchCallback extends ContextExcuter.UCallBack
{
    final boolean withExtra;

    final Conversation conversation;

    final ConversationExecutor executor;

    ChatFetchCallback(final ConversationExecutor executor, final boolean withExtra, final Conversation conversation)
    {
        // The qualified super call makes the given executor the enclosing instance of the inner
        // UCallBack class, so the base callback works against that executor.
        executor.super();
        this.executor = executor;
        this.withExtra = withExtra;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(final Object content)
    {
        handleResponse((String)content);
    }

    @Override
    public void handleResponse(final String content)
    {
        super.handleResponse(content);
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final List<Chat> chats = response.parseInfoList(Chat.class);
            if (chats != null && chats.size() > 0)
            {
                for (final Chat chat : chats)
                {
                    // Chats of type 2 get their content copied into the detail field, and every
                    // chat takes its anonymity flag from hasMask before it is saved.
                    if (2 == chat.getChatType())
                    {
                        chat.setContentDetail(chat.getContent());
                    }
                    chat.setIsAnonymous(chat.getHasMask());
                    executor.chatDao.save(chat);
                }
            }
            // Navigation runs on any ok response, even when the chat list is null or empty; a
            // non-ok response does nothing beyond the base handling.
            if (withExtra)
            {
                Navigator.openChatFirstJoinInGroup(executor.context, conversation, 1, true, 1);
            }
            else
            {
                Navigator.openChatInGroup(executor.context, conversation, 1, 1);
            }
        }
    }
}
