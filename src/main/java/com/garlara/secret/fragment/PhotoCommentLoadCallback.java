/*
 * Replaces the photo comment fragment's comment list with a freshly loaded page and scrolls back
 * to the top; an OK reply with no rows clears the list.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoCommentLoadCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoCommentFragment fragment;

    PhotoCommentLoadCallback(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            List<TopicLog> logs = payload.parseInfoList(TopicLog.class);
            if (fragment.isNotEmptyList(logs)) {
                // startPage moves on only when rows arrive, so an empty reply leaves it unchanged.
                fragment.startPage++;
                fragment.topicLogs.clear();
                fragment.topicLogs.addAll(logs);
                fragment.commentAdapter.notifyDataSetChanged();
                // setSelection(0) runs later from the list's message queue, after this callback
                // returns.
                fragment.listView.post(new PhotoCommentScrollToTopRunnable(this));
            } else {
                fragment.topicLogs.clear();
                fragment.commentAdapter.notifyDataSetChanged();
            }
        }
    }

}
