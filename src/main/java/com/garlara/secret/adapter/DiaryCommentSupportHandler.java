/*
 * Handles the response of a comment support request: on a server error or a network failure it
 * toggles the support flag of state.comment and calls notifyDataSetChanged on state.adapter so the
 * list redraws with the toggled value.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class DiaryCommentSupportHandler extends HttpHandler {
    final SupportClickListener state;

    DiaryCommentSupportHandler(SupportClickListener state) {
        this.state = state;
    }

    @Override
    public void onServerError(ApiResponse response, String msg) {
        // The base handler runs first so its own error handling is kept before the flag is
        // toggled.
        super.onServerError(response, msg);
        this.state.comment.toggleSupport();
        this.state.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        this.state.comment.toggleSupport();
        this.state.adapter.notifyDataSetChanged();
    }
}
