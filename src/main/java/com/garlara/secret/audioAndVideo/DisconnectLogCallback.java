/*
 * Result callback for the disconnect-user request. It only logs the raw reply under the activity's
 * tag and changes no state.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.AppLogger;

class DisconnectLogCallback implements BaseExcutor.StringResultCallback {
    final WaitingChatActivity activity;

    DisconnectLogCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String data) {
        AppLogger.log(activity.tag, "disconnectUser - data - " + data);
    }
}
