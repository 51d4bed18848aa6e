/*
 * Runs when a further page of visits arrives for VisitprofileActivity. It does the same code, info
 * and saved-time handling as the first page, then calls onRefreshComplete on refreshGridView. A
 * non-empty list is appended to visitLogs, advances pageIndex and moves the grid; an empty one
 * only shows a fixed toast.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.VisitProfileInfo;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

// Appends the next page of the profile visit log
 class VisitProfileNextPageCallback implements BaseExcutor.ResultCallback<String>
{

    @Override
    public void onResult(String s)
    {
        ApiResponse response = new ApiResponse(s);
        if (!response.isCodeOk())
            return;
        VisitProfileInfo info = response.parseInfo(VisitProfileInfo.class);
        if (info == null)
            return;
        String currentTime = info.getCurrentTime();
        if (!TextUtils.isEmpty(currentTime))
            PreferenceHelper.saveString("VISIT_PRO_LOG" + UserSession.getCurrentUserId(), currentTime);
        // Reached only after a success code and non-null info; the early returns above skip it.
        activity.refreshGridView.onRefreshComplete();
        List<VisitProfileLog> userList = info.getUserList();
        if (!activity.isCorrect(userList))
        {
            activity.showToast("\u65E0\u66F4\u591A\u6570\u636E");
            return;
        }
        activity.pageIndex = activity.pageIndex + 1;
        activity.visitLogs.addAll(userList);
        activity.visitAdapter.notifyDataSetChanged();
        // Uses the already advanced pageIndex, so going from 1 to 2 selects item 40.
        activity.gridView.setSelection(activity.pageIndex * 20);
    }

    final VisitprofileActivity activity;

    VisitProfileNextPageCallback( VisitprofileActivity visitprofileactivity)
    {
        activity = visitprofileactivity;
    }
}
