/*
 * Wraps the raw string a BaseExcutor call returns in ApiResponse and checks whether its code
 * reports success. It keeps the DeleteAskClickListener that created it.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class JoinResultCallback implements BaseExcutor.ResultCallback<String> {
    final DeleteAskClickListener owner;

    JoinResultCallback(DeleteAskClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {

        }
    }
}
