/*
 * After SendMessageCallback reloads the records, this forwards a code-ok reply to startHandler as
 * message 0 carrying the raw response string.
 */
package com.garlara.secret;

import android.os.Message;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class MessageSendCallback implements BaseExcutor.ResultCallback<String> {
    final SendMessageCallback parent;

    MessageSendCallback(SendMessageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String t) {
        if (new ApiResponse(t).isCodeOk()) {
            // obtainMessage takes a pooled Message with what 0 and the reply as obj.
            Message message = this.parent.activity.startHandler.obtainMessage(0, t);
            this.parent.activity.startHandler.sendMessage(message);
        }
    }
}
