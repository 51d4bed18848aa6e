/*
 * Drives the executor's progress dialog around one chat request: it is shown in onStart and hidden
 * on transport failure or as soon as a reply arrives. A reply is parsed and routed by its code, so
 * only an OK code with a parsable conversation saves anything and reaches the listener.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.toast.IlunToast;

/**
 * Sends a chat request; on success it saves through the executor and reports the conversation to
 * the listener.
 */
class ChatSendCallback extends ContextExcuter.UCallBack
{
    final String postUser;

    final int applySource;

    final boolean showHint;

    final BaseExcutor.ResultCallback listener;

    /**
     * Read only in the 8422 branch, where it is forwarded to the female chat dialog.
     */
    final int fallbackType;

    final ConversationExecutor executor;

    ChatSendCallback(final ConversationExecutor executor, final boolean showDialog, final String postUser,
            final int applySource, final boolean showHint, final BaseExcutor.ResultCallback listener,
            final int fallbackType)
    {
        // UCallBack is an inner class of ContextExcuter, so the executor must supply the enclosing
        // instance through a qualified superclass constructor call.
        executor.super(showDialog);
        this.executor = executor;
        this.postUser = postUser;
        this.applySource = applySource;
        this.showHint = showHint;
        this.listener = listener;
        this.fallbackType = fallbackType;
    }

    @Override
    public void onSuccess(final Object content)
    {
        // The cast throws ClassCastException if the transport ever delivers a non-String body.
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
        // Hidden before parsing so that every code branch below leaves no dialog open.
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            // An OK code whose info does not parse gives no save, no listener call and no toast.
            if (conversation != null)
            {
                // The last argument is inverted: showHint true passes false.
                executor.saveConversation(conversation, postUser, applySource, !showHint);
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
            // Code 8422 hands the same post user and apply source to the female chat dialog
            // instead of saving.
            executor.showFemaleChatDialog(postUser, applySource, -102L, fallbackType);
        }
        else
        {
            // Other codes show the server message, and the listener gets no result.
            new IlunToast(executor.context).show(response.getCodeMsg());
        }
    }
}
