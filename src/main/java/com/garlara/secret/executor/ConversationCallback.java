/*
 * Handles a response that returns one conversation. The executor's progress dialog is shown on
 * start and hidden on failure or on any response. On an ok code the parsed conversation is
 * stamped, gets its push tag and is saved before it goes to the optional listener. Error codes
 * lead to the user-not-exist prompt, a fixed toast for 9006 or 9001, or the server's own message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationCallback extends ContextExcuter.UCallBack
{
    final BaseExcutor.ResultCallback listener;

    final ConversationExecutor executor;

    ConversationCallback(final ConversationExecutor executor, final boolean showDialog,
            final BaseExcutor.ResultCallback listener)
    {
        executor.super(showDialog);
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
        // The dialog is hidden before parsing, so every response branch, success or error, closes
        // the dialog opened in onStart.
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            // A null parse result is ignored: nothing is saved and the listener is not called.
            if (conversation != null)
            {
                // The local last-chat time becomes the moment the response is handled, and a push
                // tag is added from the tag and creation date before the save.
                conversation.setLastChatTime(new Date());
                PushHelper.addTagWithDate(executor.context, conversation.getTag(),
                        conversation.getCreateDate());
                executor.conversationDao.save(conversation);
                if (listener != null)
                {
                    listener.onResult(conversation);
                }
            }
        }
        else if (3102 == response.getCode())
        {
            executor.showPrompt(R.string.user_not_exist);
        }
        else if (9006 == response.getCode() || 9001 == response.getCode())
        {
            IlunToast.show(executor.context, "您被多次举报关进小黑屋，无法发起聊天");
        }
        else
        {
            new IlunToast(executor.context).show(response.getCodeMsg());
        }
    }
}
