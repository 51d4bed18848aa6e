/*
 * Receives the response to a review request. On success it shows one toast for action 0 and
 * another for any other action, removes the row at position from the adapter's data and redraws
 * the list. After a re-login it sends the same request again.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

class ReviewHandler extends HttpHandler {
    final ToutiaoAdapter adapter;
    final int action;
    final int position;
    final Secret secret;

    ReviewHandler(ToutiaoAdapter adapter, int action, int position, Secret secret) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
        this.secret = secret;
    }

    @Override
    public void onSuccessResult(ApiResponse apiResponse, String s) {
        super.onSuccessResult(apiResponse, s);
        String message = action == 0 ? "此条头条发布已被忽略" : "此条头条发布已成功发布";
        adapter.toast(message);
        adapter.datas.remove(position);
        // When the host supplied a refresh callback, redrawing is left to it instead of the
        // adapter's own notifyDataSetChanged.
        if (adapter.refreshCallback != null) {
            adapter.refreshCallback.run();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        adapter.submitReview(position, secret, action);
    }
}
