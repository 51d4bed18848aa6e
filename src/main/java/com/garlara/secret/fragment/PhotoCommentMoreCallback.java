/*
 * Appends the next page of photo comments after a pull for more, or tells the user there is no
 * more data.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoCommentMoreCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoCommentFragment fragment;

    PhotoCommentMoreCallback(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            // The pull is ended only for an OK code; any other code skips every step in this
            // method.
            fragment.refreshView.onRefreshComplete();
            List<TopicLog> logs = payload.parseInfoList(TopicLog.class);
            // Rows are added only when the adapter exists; without it the rows are discarded and
            // the no-more-data toast shows.
            if (fragment.isNotEmptyList(logs) && fragment.commentAdapter != null) {
                fragment.startPage++;
                fragment.topicLogs.addAll(logs);
                fragment.commentAdapter.notifyDataSetChanged();
            } else {
                fragment.showToastWithContext(fragment.activity, "无更多数据");
            }
        }
    }

}
