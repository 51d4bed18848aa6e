/*
 * Reports whether a request sent through the executor succeeded. The progress dialog opens in
 * onStart and closes on failure and on any response. An ok code shows a fixed success toast; any
 * other code shows the message text returned by the server.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class FriendRequestSimpleCallback extends ContextExcuter.UCallBack
{
    final ConversationExecutor executor;

    FriendRequestSimpleCallback(final ConversationExecutor executor, final boolean showDialog)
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
        // Runs before the code check, so the dialog is closed whichever toast follows.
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
