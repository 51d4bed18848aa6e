/*
 * Logs each polled game message response and, when its code is OK, hands the raw text to the
 * prepare screen's start handler.
 */
package com.garlara.secret;

import android.os.Message;
import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class PollUserMsgCallback implements BaseExcutor.ResultCallback<String> {
    final PollUserMsgTask parent;

    PollUserMsgCallback(PollUserMsgTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        Log.e("builder.game", "getUserGameMsg =" + result);
        if(new ApiResponse(result).isCodeOk()) {
            // The message uses what 0 and carries the response string in obj; failed responses are
            // logged but not forwarded.
            Message msg = parent.activity.startHandler.obtainMessage(0, result);
            parent.activity.startHandler.sendMessage(msg);
        }
    }
}
