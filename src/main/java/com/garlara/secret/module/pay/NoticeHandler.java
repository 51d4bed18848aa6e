/*
 * Handles the reply to a notice request started by PayUtils.fetchNotice. On success the notice
 * text is stored in the PayUtils cache under its type and then passed to the callback, if one was
 * given.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;
import com.garlara.secret.util.HttpHandler;

final class NoticeHandler extends HttpHandler {
    final int type;
    final HttpCallback callback;

    NoticeHandler(int type, HttpCallback callback) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override public void onSuccessResult(ApiResponse response, String message) {
        super.onSuccessResult(response, message);
        final String notice = response.getString("notice", response.getInfo());
        //记录到缓存
        PayUtils.cacheNotice(type, notice);
        if (callback != null) {
            callback.handleResponse(notice);
        }
    }

    @Override public void onReLogin() {
        super.onReLogin();
    }

    @Override public void onServerError(ApiResponse response, String message) {
        // With no callback, as in the wallet screen's prefetch, the base error handling is skipped
        // and the failure passes silently.
        if (callback != null) super.onServerError(response, message);
    }

    @Override public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        // The same rule holds for network failures: the base handling runs only when a caller
        // waits for the notice.
        if (callback != null) super.onFailure(throwable, errorNo, strMsg);
    }
}
