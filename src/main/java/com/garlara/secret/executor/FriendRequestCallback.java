/*
 * Reports the outcome of a request sent through the executor. A progress dialog is shown on start
 * and hidden on failure or on any response. An ok code then shows a fixed success toast, and any
 * other code shows the server's message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class FriendRequestCallback extends ContextExcuter.UCallBack
{
    final ConversationExecutor executor;

    FriendRequestCallback(final ConversationExecutor executor, final boolean showDialog)
    {
        executor.super(showDialog);
        this.executor = executor;
    }

    @Override
    public void onSuccess(Object content)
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
    public void handleResponse(String content)
    {
        super.handleResponse(content);
        // Hiding the dialog before parsing means both the ok toast and the error toast appear with
        // the dialog already closed.
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            IlunToast.show(executor.context, "请求发送成功");
        }
        else
        {
            new IlunToast(executor.context).show(response.getCodeMsg());
        }
    }
}
