/*
 * Loads the first page of photo interactions into the grid. An OK reply replaces topicLogs, and a
 * new InteractAdapter is set on the grid whether or not rows arrived. A non-OK reply leaves the
 * grid untouched.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.adapter.InteractAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoInteractLoadCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoInteractFragment fragment;

    PhotoInteractLoadCallback(PhotoInteractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            List<TopicLog> logs = payload.parseInfoList(TopicLog.class);
            if (fragment.isNotEmptyList(logs)) {
                // Only a non-empty page advances startPage; an empty one leaves it as it was.
                fragment.startPage++;
                fragment.topicLogs.clear();
                fragment.topicLogs.addAll(logs);
                // A new adapter is built on each load rather than notifying the old one; the more
                // callback appends only when interactAdapter is non-null, which this assignment
                // ensures.
                fragment.interactAdapter = new InteractAdapter(fragment.activity, fragment.topicLogs);
                fragment.gridView.setAdapter(fragment.interactAdapter);
            } else {
                fragment.topicLogs.clear();
                fragment.interactAdapter = new InteractAdapter(fragment.activity, fragment.topicLogs);
                fragment.gridView.setAdapter(fragment.interactAdapter);
            }
        }
    }

}
