/*
 * Handles a reply in ConversationsActivity. After the base handling, a success code opens the
 * group creation screen through Navigator with null params and the value 1; any other code shows
 * the server's message as a toast.
 */
package com.garlara.secret;

import android.content.Context;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;

class ConversationsCallBack extends IlunFragmentActivity.UCallBack
{

    @Override
    public void onSuccess(Object obj)
    {
        onSuccess((String)obj);
    }

    @Override
    public void onSuccess(String s)
    {
        super.onSuccess(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk())
            Navigator.openGroupCreate((Context) activity.context, (RequestParams) null, 1);
        else
            activity.showToast(response.getCodeMsg());
    }

    final ConversationsActivity activity;

    ConversationsCallBack( ConversationsActivity conversationsactivity, boolean flag)
    {
        conversationsactivity.super(flag);
        activity = conversationsactivity;
    }
}
