/*
 * Shows a removal toast through the parent listener's chat activity whenever a result arrives; it
 * does not inspect the response content.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class RemoveResultCallback implements BaseExcutor.ResultCallback<ApiResponse> {
    final DeleteChatListener parent;

    RemoveResultCallback(DeleteChatListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        this.parent.owner.chatActivity.showToast("移除成功");
    }
}
