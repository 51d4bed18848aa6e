/*
 * Handles a response that returns one conversation for a given posting user. On an ok code the
 * parsed conversation gets the current last-chat time and that user id, gets its push tag, is
 * saved and goes to the optional listener, without opening any screen. Errors show the
 * user-not-exist prompt for 3102, a fixed toast for 9006 or 9001, or the server's message. A
 * progress dialog brackets the request.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class PostUserChatCallback extends ContextExcuter.UCallBack
{
    /**
     * Copied into the conversation's postUserId before it is saved.
     */
    final String postUserId;

    final BaseExcutor.ResultCallback listener;

    final ConversationExecutor executor;

    PostUserChatCallback(final ConversationExecutor executor, final boolean showDialog, final String postUserId,
            final BaseExcutor.ResultCallback listener)
    {
        executor.super(showDialog);
        this.executor = executor;
        this.postUserId = postUserId;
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
        // Hidden first, so every response branch ends with the dialog closed.
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            // A null parse result is ignored: nothing is saved and the listener is not called.
            if (conversation != null)
            {
                conversation.setLastChatTime(new Date());
                conversation.setPostUserId(postUserId);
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
