/*
 * Handles the diary detail request's success result by parsing its info into an Action stored on
 * DiaryDetailActivity. A non-null Action is also handed to the comment fragment. A null parse
 * still overwrites activity.action with null and leaves the fragment untouched.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Action;
import com.garlara.secret.util.HttpCallback;

class DiaryDetailCallback extends HttpCallback
{

    @Override
    public void onReLogin()
    {
        super.onReLogin();
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        activity.action = apiresponse.parseInfo(Action.class);
        if (activity.action != null)
            activity.commentFragment.setAction(activity.action);
    }

    final DiaryDetailActivity activity;

    DiaryDetailCallback( DiaryDetailActivity diarydetailactivity)
    {
        super();
        activity = diarydetailactivity;
    }
}
