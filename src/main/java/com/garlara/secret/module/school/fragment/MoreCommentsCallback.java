/*
 * Appends the next page of comments from ToutiaoCommentFragment's pull-up load. A non-empty page
 * is added to the end and startPage moves on; otherwise a no-more-data toast is shown.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class MoreCommentsCallback implements BaseExcutor.ResultCallback<String> {
    final ToutiaoCommentFragment fragment;

    MoreCommentsCallback(ToutiaoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            List<TopicLog> moreComments = response.parseInfoList(TopicLog.class);
            boolean loadSucceed = fragment.isNotEmptyList(moreComments);
            // The toast also shows when the adapter is still null. For example, with startPage 2 a
            // 10-item page is appended and startPage becomes 3, while an empty page leaves it at
            // 2.
            if (loadSucceed && fragment.adapter != null) {
                fragment.startPage += 1;
                fragment.comments.addAll(moreComments);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.showToastWithContext(fragment.activity, "无更多数据");
            }
        }
    }
}
