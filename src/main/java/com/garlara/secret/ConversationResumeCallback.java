/*
 * When the executor reports an OK response, calls the group fragment's onResume again; other
 * codes, or a missing fragment, do nothing.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class ConversationResumeCallback implements BaseExcutor.ResultCallback<ApiResponse> {
    final ConversationsActivity activity;

    ConversationResumeCallback(ConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isCodeOk()) {
            if (activity.groupFragment != null) {
                activity.groupFragment.onResume();
            }
        }
    }
}
