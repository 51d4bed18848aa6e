/*
 * Handles the record reload that follows a sent message the same way a poll result is handled: an
 * OK reply goes to the activity's pollHandler as message what 0 with the raw text.
 */
package com.garlara.module.game;

import android.os.Message;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class SendMessageResultCallback implements BaseExcutor.ResultCallback<String> {
    final SendMessageCallback callback;

    SendMessageResultCallback(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String data) {
        ApiResponse response = new ApiResponse(data);
        if (response.isCodeOk()) {
            Message msg = callback.activity.pollHandler.obtainMessage(0, data);
            callback.activity.pollHandler.sendMessage(msg);
        }
    }
}
