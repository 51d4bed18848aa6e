/*
 * Handles the leave-room reply for GameGusessPrepareActivity: only a code-ok response logs the
 * returned info and finishes the activity, so on any other code the user stays on the screen.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.executor.BaseExcutor;

class LeaveRoomFinishCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessPrepareActivity activity;

    LeaveRoomFinishCallback(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String t) {
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            String info = response.getInfo();
            AppLogger.log(this.activity.logTag, "leftRoom - data - " + info);
            this.activity.finish();
        }
    }
}
