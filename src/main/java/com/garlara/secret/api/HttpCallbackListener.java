/*
 * Adapts an HttpCallback to the login listener interface: whatever tag the login result carries,
 * it calls the callback's onReLogin.
 */
package com.garlara.secret.api;

import com.garlara.secret.executor.LoginHelper;
import com.garlara.secret.util.HttpCallback;

public class HttpCallbackListener implements LoginHelper.LoginListener {
    final HttpCallback callback;

    public HttpCallbackListener(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String requestTag) {
        callback.onReLogin();
    }

}
