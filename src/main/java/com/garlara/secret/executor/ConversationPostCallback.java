/*
 * Handles the response to starting a conversation for a given user. On an ok code the parsed
 * conversation gets the current last-chat time and the posting user id, gets its push tag and is
 * saved. Unless silent is set it then opens the masked chat screen, and after that it reaches the
 * optional listener. Code 8422 falls back to sending an introduction through the executor; other
 * error codes show a prompt or a toast. A progress dialog brackets the request.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationPostCallback extends ContextExcuter.UCallBack
{
    /**
     * User id written into the conversation's postUserId, and passed to sendIntroduction on code
     * 8422.
     */
    final String postUser;

    /**
     * When true, the chat screen is not opened; the save and the listener call still happen.
     */
    final boolean silent;

    final BaseExcutor.ResultCallback listener;

    /**
     * Used, together with fallbackType, only by the 8422 branch.
     */
    final int applySource;

    final int fallbackType;

    final ConversationExecutor executor;

    ConversationPostCallback(final ConversationExecutor executor, final boolean showDialog, final String postUser,
            final boolean silent, final BaseExcutor.ResultCallback listener, final int applySource,
            final int fallbackType)
    {
        executor.super(showDialog);
        this.executor = executor;
        this.postUser = postUser;
        this.silent = silent;
        this.listener = listener;
        this.applySource = applySource;
        this.fallbackType = fallbackType;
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
        // The dialog is hidden before parsing, so each branch below, including 8422, starts with
        // it closed.
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            if (conversation != null)
            {
                conversation.setLastChatTime(new Date());
                conversation.setPostUserId(postUser);
                PushHelper.addTagWithDate(executor.context, conversation.getTag(),
                        conversation.getCreateDate());
                executor.conversationDao.save(conversation);
                // The chat screen is requested before the listener runs, so the listener sees a
                // conversation that is already saved and opened.
                if (!silent)
                {
                    Navigator.openChatWithMask(executor.context, conversation, 0);
                }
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
        else if (response.isCode(8422))
        {
            executor.sendIntroduction(postUser, applySource, -102L, fallbackType);
            if (listener != null)
            {
                listener.onResult(null);
            }
        }
        else
        {
            new IlunToast(executor.context).show(response.getCodeMsg());
        }
    }
}
