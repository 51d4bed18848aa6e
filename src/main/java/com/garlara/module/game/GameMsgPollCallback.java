/*
 * Receives each poll result from GameMsgPoller and logs it. For an OK code it hands the raw text
 * to the activity's pollHandler as message what 0, so the result is handled on that handler's
 * thread.
 */
package com.garlara.module.game;

import android.os.Message;
import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class GameMsgPollCallback implements BaseExcutor.ResultCallback<String> {
    final GameMsgPoller poller;

    GameMsgPollCallback(GameMsgPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onResult(String data) {
        Log.e("builder.game", "getUserGameMsg =" + data);
        // Replies without an OK code are dropped silently.
        ApiResponse response = new ApiResponse(data);
        if (response.isCodeOk()) {
            Message msg = poller.activity.pollHandler.obtainMessage(0, data);
            poller.activity.pollHandler.sendMessage(msg);
        }
    }
}
