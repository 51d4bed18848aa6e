/*
 * Handles the server's reply to one submitted stroke: a non-OK reply is shown as a toast, and a
 * failed request undoes the stroke on the drawing view.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.GameExecutor;

class SubmitDrawResultCallback implements GameExecutor.DataCallback {
    final HandupSubmitListener parent;

    SubmitDrawResultCallback(HandupSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Object result) {
        handleNetworkError((String) result);
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((String) result);
    }

    public void handleResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if(!response.isCodeOk()) {
            parent.activity.showToast(response.getCodeMsg());
        }

    }

    /**
     * The stroke is undone through chexiao before the toast asks the user to redraw it, so the
     * canvas drops the stroke the server never received.
     */
    public void handleNetworkError(String result) {
       parent.activity.drawView.chexiao();
       parent.activity.showToast("网络环境不佳, 请重画这一笔");
    }
}
