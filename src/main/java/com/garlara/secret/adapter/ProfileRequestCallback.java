/*
 * Handles the result of a pair request sent for a circle member. Each override calls super first,
 * then gives feedback.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CloseCircle;
import com.garlara.secret.util.HttpCallback;

class ProfileRequestCallback extends HttpCallback {
    final CircleAdapter adapter;
    final CloseCircle circle;

    ProfileRequestCallback(CircleAdapter adapter, CloseCircle circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onSuccessResult(ApiResponse error, String destString) {
        super.onSuccessResult(error, destString);
        adapter.toast("请求已发送");
        // The requested flag is set locally, and notifyDataSetChanged redraws the rows so they
        // reflect it without reloading.
        circle.setRequested(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onServerError(ApiResponse error, String recover) {
        super.onServerError(error, recover);
        // Server-side errors show the response's code message, while transport failures below go
        // to internetError.
        adapter.toast(error.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        adapter.internetError();
    }
}
