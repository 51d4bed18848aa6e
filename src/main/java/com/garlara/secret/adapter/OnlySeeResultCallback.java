/*
 * Handles the server reply to the only-see space update sent from ChatMessageClickListener; an OK
 * reply produces no feedback.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;

class OnlySeeResultCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final ChatMessageClickListener holder;

    OnlySeeResultCallback(ChatMessageClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (!response.isCodeOk()) {
            // Code 8014 triggers the executor's space-full prompt, and any other error code shows
            // the server's message as a toast.
            if (response.getCode() == 8014) {
                holder.adapter.reportExecutor.showSpaceFull();
            } else {
                holder.adapter.chatActivity.showToast(response.getCodeMsg());
            }
        }
    }
}
