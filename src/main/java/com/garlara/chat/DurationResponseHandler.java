/*
 * On a successful response, copies requestDuration and chatDuration from the response info into
 * the owner's requestTimeoutSec and chatDurationSec fields.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class DurationResponseHandler implements BaseExcutor.StringResultCallback {
    final ChatSidePanel owner;

    DurationResponseHandler(ChatSidePanel chatSidePanel) {
        this.owner = chatSidePanel;
    }

    @Override
    public void onStringResult(String response) {
        ApiResponse apiResponse = new ApiResponse(response);
        // On a failed code, both owner fields keep their previous values.
        if (apiResponse.isCodeOk()) {
            // Each falls back to 0 if absent.
            owner.requestTimeoutSec = apiResponse.getInt("requestDuration",
                    apiResponse.getInfo(), 0);
            owner.chatDurationSec = apiResponse.getInt("chatDuration",
                    apiResponse.getInfo(), 0);
        }
    }
}
