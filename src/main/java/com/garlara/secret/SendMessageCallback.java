/*
 * Handles the send-message reply. On a code-ok response it clears the input, hides the keyboard,
 * scrolls to the last message and reloads the latest ten records of this round.
 * MessageSendCallback then hands that reload to startHandler.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class SendMessageCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessPrepareActivity activity;

    SendMessageCallback(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String t) {
        if (new ApiResponse(t).isCodeOk()) {
            this.activity.contentInput.setText("");
            ImageUtils.hideKeyboardForActivity(this.activity.hostActivity);
            this.activity.contentInput.post(new ScrollToLastTask(this));
            this.activity.gameExecutor.loadRecords(activity.homeId, activity.roundsNum, activity.createDate, 10, new MessageSendCallback(this));
        }
    }
}
