/*
 * Handles a response carrying one conversation and opens it. On an ok code the conversation gets
 * the current last-chat time and its push tag, is saved, opens the masked chat screen and is then
 * passed to the optional listener. Error handling follows the other conversation callbacks: the
 * user-not-exist prompt for 3102, a fixed toast for 9006 or 9001, and otherwise the server's
 * message. The progress dialog opened in onStart closes on failure and on any response.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationRefreshCallback extends ContextExcuter.UCallBack
{
    final BaseExcutor.ResultCallback listener;

    final ConversationExecutor executor;

    ConversationRefreshCallback(final ConversationExecutor executor, final boolean showDialog,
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
        // Hidden before parsing, so both the success and the error branches leave the dialog
        // closed.
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            // A null parse result skips the save, the navigation and the listener.
            if (conversation != null)
            {
                conversation.setLastChatTime(new Date());
                PushHelper.addTagWithDate(executor.context, conversation.getTag(),
                        conversation.getCreateDate());
                executor.conversationDao.save(conversation);
                // There is no silent flag here: the screen opens for every ok response with a
                // parsed conversation, before the listener runs.
                Navigator.openChatWithMask(executor.context, conversation, 0);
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
