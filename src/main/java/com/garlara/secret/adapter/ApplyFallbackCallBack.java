/*
 * Handles the result of the typed apply request that ConfirmClickListener sends for non-friends:
 * the response is cast to String and passed to the base success handler.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class ApplyFallbackCallBack extends AjaxCallBack {
    final ConfirmClickListener clickListener;

    ApplyFallbackCallBack(ConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object response) {
        this.handleResult((String) response);
    }

    public void handleResult(String response) {
        super.onSuccess(response);
    }
}
