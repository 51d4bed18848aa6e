/*
 * Completes the clear-records request started by DialogClearListener: it empties the panel's
 * pendingShaiModels only when the ApiResponse code is OK, so an error keeps the list intact.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class ClearCallback implements BaseExcutor.ResultCallback<String> {

    final DialogClearListener owner;

    ClearCallback(DialogClearListener owner) {
        this.owner = owner;
   
    }

    @Override
    public void onResult(String content) {
        ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk()) {
            owner.owner.pendingShaiModels.clear();
       }
   
    }

}
