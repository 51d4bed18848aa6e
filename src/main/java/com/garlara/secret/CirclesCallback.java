/*
 * Handles the circle list reply. On success it enables the empty-state check and builds circles
 * for the stored type; on code 700 it logs in again and reloads. Every reply and network failure
 * clears circleLoading, sends message 2 and updates the empty state.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.LuckyPacketApi;

class CirclesCallback extends IlunActivity.UCallBack {
    final FrontActivity activity;
    /**
     * Circle type passed through to buildCircles.
     */
    final int type;

    CirclesCallback(FrontActivity activity, boolean flag, int type) {
        activity.super(flag);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            this.activity.emptyCheckEnabled = true;
            this.activity.buildCircles(response, this.type);
        } else if (response.isCode700()) {
            (new LuckyPacketApi(this.activity.hostActivity)).login(new CirclesLoginCallback(this));
        }
        // Runs for every reply code, so an error reply still ends loading; in FrontHandler,
        // message 2 completes the pull-to-refresh.
        this.activity.circleLoading = false;
        this.activity.handler.sendEmptyMessage(2);
        this.activity.updateEmptyState();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Besides the toast, does the same cleanup as a reply.
        this.activity.showNetworkErrorToast();
        this.activity.circleLoading = false;
        this.activity.handler.sendEmptyMessage(2);
        this.activity.updateEmptyState();
    }
}
