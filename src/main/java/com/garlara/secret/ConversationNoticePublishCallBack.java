/*
 * Handles the reply to publishing a conversation notice. After the base handling, a success code
 * shows one fixed toast and closes the activity. Code 9008 shows a different toast and also closes
 * it. Any other code leaves the screen open, with nothing shown here.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class ConversationNoticePublishCallBack extends IlunActivity.UCallBack
{

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        // Only delegates to the base failure handling.
        super.onFailure(throwable, i, s);
    }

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
        {
            // The return after finish keeps the 9008 branch from running.
            activity.showToast("\u53D1\u5E03\u6210\u529F\u3002");
            activity.finish();
            return;
        }
        // 9008: accepted, waiting for review
        if (response.isCode(9008))
        {
            activity.showToast("\u63D0\u4EA4\u6210\u529F\u3002\u5BA1\u6838\u901A\u8FC7\u540E\u7FA4\u6210\u5458\u5373\u53EF\u67E5\u770B\u3002");
            activity.finish();
        }
    }

    final ConversationNoticeActivity activity;

    ConversationNoticePublishCallBack( ConversationNoticeActivity conversationnoticeactivity, boolean flag)
    {
        conversationnoticeactivity.super(flag);
        activity = conversationnoticeactivity;
    }
}
