/*
 * Wraps the string a BaseExcutor call returns in ApiResponse and checks its code for success. It
 * keeps the RemoveAskClickListener that created it.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class TextResultCallback implements BaseExcutor.ResultCallback<String> {
    final RemoveAskClickListener owner;

    TextResultCallback(RemoveAskClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {

        }
    }
}
