/*
 * Appends further pages of photo interactions to the grid on pull-up, and shows a toast when none
 * are left.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoInteractMoreCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoInteractFragment fragment;

    PhotoInteractMoreCallback(PhotoInteractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        // The spinner is closed on every answer, so a failed pull can be pulled again.
        fragment.refreshGridView.onRefreshComplete();
        if (payload.isCodeOk()) {
            List<TopicLog> logs = payload.parseInfoList(TopicLog.class);
            // Rows go into the same topicLogs list the load callback gave the adapter, so
            // notifying the adapter shows them.
            if (fragment.isNotEmptyList(logs) && fragment.interactAdapter != null) {
                fragment.startPage++;
                fragment.topicLogs.addAll(logs);
                fragment.interactAdapter.notifyDataSetChanged();
            } else {
                // The handler gets message 0 after 1500 ms, alongside the no-more-data toast; a
                // non-OK reply reaches neither.
                fragment.handler.sendEmptyMessageDelayed(0, 1500);
                fragment.showToastWithContext(fragment.activity, "无更多数据");
            }
        }
    }

}
