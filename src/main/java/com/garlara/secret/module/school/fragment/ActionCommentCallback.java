/*
 * Handles the reply to one page request for ActionCommentFragment's diary list. It merges the page
 * into the fragment's diaries, moves startPage on and refreshes the empty state. It always stops
 * the pull-to-refresh animation when the call completes.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class ActionCommentCallback extends HttpCallback {
    final ActionCommentFragment fragment;

    /**
     * The page number this request asked for, compared against the fragment's startPage when the
     * reply arrives.
     */
    final int requestType;

    ActionCommentCallback(ActionCommentFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String info) {
        super.onSuccessResult(response, info);

        // A reply whose page no longer equals startPage is dropped. For example, once page 1 has
        // loaded and startPage is 2, a late page-1 reply changes nothing.
        if (requestType == fragment.startPage) {
            List<Diary> resultList = response.parseInfoList(Diary.class);
            if (requestType == 1) {
                fragment.diaries.clear();
            }
            if (resultList != null) {
                fragment.diaries.addAll(resultList);
                // An empty page leaves startPage as it is, so the next pull asks for the same page
                // again.
                if (!resultList.isEmpty()) {
                    fragment.startPage++;
                }
            }
            fragment.updateEmptyState();

        }

    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // Retries the load once the session has been renewed.
        fragment.loadComments();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.refreshView.onRefreshComplete();
    }
}
