/*
 * Result callback for the owning panel that wraps the response string in an ApiResponse and tests
 * whether its code is OK.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class ResultCheckHandler implements BaseExcutor.ResultCallback<String> {
    final ChatSidePanel owner;

    ResultCheckHandler(ChatSidePanel chatSidePanel) {
        this.owner = chatSidePanel;
    }

    @Override
    public void onResult(String str) {
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {

        }
    }
}
