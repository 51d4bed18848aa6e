/*
 * Handles the result of the plain apply request that ConfirmClickListener sends: the untyped
 * response is cast to String and passed to the base success handler.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class ApplyCallBack extends AjaxCallBack {
    final ConfirmClickListener clickListener;

    ApplyCallBack(ConfirmClickListener clickListener) {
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
