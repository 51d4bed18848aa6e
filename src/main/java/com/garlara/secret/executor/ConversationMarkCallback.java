/*
 * Handles a response that returns a conversation together with its chats. The conversation is
 * marked, saved, its chats are stored and its messages are loaded into the given activity. A push
 * tag is then added, using the id returned by saveChatsFromResponse or else the creation date. A
 * progress dialog is shown on start and hidden on failure and on the non-ok branches.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationMarkCallback extends ContextExcuter.UCallBack
{
    final Activity activity;

    final ConversationExecutor executor;

    ConversationMarkCallback(final ConversationExecutor executor, final boolean showDialog, final Activity activity)
    {
        executor.super(showDialog);
        this.executor = executor;
        this.activity = activity;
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
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            if (conversation != null)
            {
                // Mark is set to 1 before the save, so the stored row carries it.
                conversation.setMark(1);
                executor.conversationDao.save(conversation);
                final long lastId = executor.saveChatsFromResponse(conversation, response);
                executor.loadChatMessagesInActivity(conversation, activity);
                // A returned id above zero, such as 1234, adds the push tag by that id; 0 or less
                // falls back to the conversation's creation date.
                if (lastId > 0L)
                {
                    PushHelper.addTagWithTime(executor.context, conversation.getTag(), lastId);
                }
                else
                {
                    // The creation date is logged only when it is present, but it is passed to
                    // addTagWithDate even when null.
                    final Date createDate = conversation.getCreateDate();
                    if (createDate != null)
                    {
                        Logger.debug("刷新时间FromCreateData:" + createDate.getTime());
                    }
                    PushHelper.addTagWithDate(executor.context, conversation.getTag(), createDate);
                }
            }
        }
        else if (3105 == response.getCode())
        {
            executor.hideProgressDialog();
            IlunToast.show(executor.context, response.getCodeMsg());
        }
        else
        {
            executor.hideProgressDialog();
        }
    }
}
