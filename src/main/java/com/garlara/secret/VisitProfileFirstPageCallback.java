/*
 * Runs when the first page of visits arrives for VisitprofileActivity. A non-success code or
 * missing info returns at once. Otherwise the server's current time is saved per user and the
 * total and daily counts are shown. A non-empty user list then replaces visitLogs, advances
 * pageIndex and scrolls the grid to the top.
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

// Loads the first page of the profile visit log and resets the list
 class VisitProfileFirstPageCallback implements BaseExcutor.ResultCallback<String>
{

    @Override
    public void onResult(String result)
    {
        ApiResponse response = new ApiResponse(result);
        if (!response.isCodeOk())
            return;
        VisitProfileInfo info = response.parseInfo(VisitProfileInfo.class);
        if (info == null)
            return;
        String currentTime = info.getCurrentTime();
        // The key joins a fixed prefix and the current user id, so user 42 gives VISIT_PRO_LOG42;
        // an empty time keeps the previous value.
        if (!TextUtils.isEmpty(currentTime))
            PreferenceHelper.saveString("VISIT_PRO_LOG" + UserSession.getCurrentUserId(), currentTime);
        List<VisitProfileLog> userList = info.getUserList();
        activity.totalNumView.setText("" + info.getTotalNum());
        activity.dailyNumView.setText("" + info.getDailyNum());
        // When isCorrect rejects the list, the empty layout is shown and the old visitLogs and
        // pageIndex stay as they were.
        if (!activity.isCorrect(userList))
        {
            activity.emptyLayout.show();
            return;
        }
        activity.pageIndex = activity.pageIndex + 1;
        // Cleared before adding, so a reload replaces the list instead of appending.
        activity.visitLogs.clear();
        activity.visitLogs.addAll(userList);
        activity.visitAdapter.notifyDataSetChanged();
        activity.gridView.smoothScrollToPosition(0);
    }

    final VisitprofileActivity activity;

    VisitProfileFirstPageCallback( VisitprofileActivity visitprofileactivity)
    {
        activity = visitprofileactivity;
    }
}
