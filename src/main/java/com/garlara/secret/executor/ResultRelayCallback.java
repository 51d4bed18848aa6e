/*
 * Relays both outcomes to the wrapped AjaxCallBack after the base UCallBack handling. Every
 * response goes to onSuccess whatever its code, and failures go to onFailure with the same
 * arguments.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ResultRelayCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    ResultRelayCallback(RelationExecutor owner, AjaxCallBack callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        // The ApiResponse is built and then discarded, so no result code is checked before
        // forwarding.
        new ApiResponse(response);
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }
}
