/*
 * Loads one conversation for the executor, with a progress dialog around the request. On an ok
 * code it sets the last-chat time, adds the push tag, copies the last-chat content and time into
 * the child fields, saves the conversation and passes it to the optional listener. A non-ok
 * response only hides the dialog and shows no message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class ConversationLoadCallback extends ContextExcuter.UCallBack
{
    final BaseExcutor.ResultCallback listener;

    final ConversationExecutor executor;

    ConversationLoadCallback(final ConversationExecutor executor, final BaseExcutor.ResultCallback listener)
    {
        // Uses the no-argument base constructor, unlike the callbacks here that take a showDialog
        // flag.
        executor.super();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object content)
    {
        handleResponse((String)content);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        executor.showProgressDialog();
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content)
    {
        super.onFailure(error, statusCode, content);
        executor.hideProgressDialog();
    }

    @Override
    public void handleResponse(final String content)
    {
        super.handleResponse(content);
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            if (conversation != null)
            {
                conversation.setLastChatTime(new Date());
                PushHelper.addTagWithDate(executor.context, conversation.getTag(),
                        conversation.getCreateDate());
                // Order matters: the child time copies the value set just above, which is the
                // current time and not the server's, while the child content copies the server's
                // last-chat content.
                conversation.setChildLastChatContent(conversation.getLastChatContent());
                conversation.setChildLastChatTime(conversation.getLastChatTime());
                executor.conversationDao.save(conversation);
                if (listener != null)
                {
                    listener.onResult(conversation);
                }
            }
        }
    }
}
