/*
 * Result of sending a chat message. On an OK code it clears the input, hides the keyboard and
 * queues a scroll to the last message. It then requests the latest 10 records, so the sent message
 * appears without waiting for the next poll.
 */
package com.garlara.module.game;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class SendMessageCallback implements BaseExcutor.ResultCallback<String> {
    final GamePrepareActivity activity;

    SendMessageCallback(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data) {
        ApiResponse response = new ApiResponse(data);
        if (response.isCodeOk()) {
            activity.contentEditText.setText("");
            ImageUtils.hideKeyboardForActivity(activity.activity);
            // Posting to the edit text runs the scroll after the current UI work, once the cleared
            // input has been applied.
            activity.contentEditText.post(new ScrollToLastMessageRunnable(this));
            activity.requestExecutor.loadRecords(activity.homeId, activity.roundsNum, activity.createDate, 10, new SendMessageResultCallback(this));
        }
    }
}
