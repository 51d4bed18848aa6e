/*
 * Handles the reply to a freeze request. When the code is ok, it shows a success toast and has the
 * hosting activity reload, so the frozen row picks up its ic_freezed marker.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class FreezePairConfirmCallBack extends AjaxCallBack {

    final FreezePairConfirmListener confirmListener;

    FreezePairConfirmCallBack(FreezePairConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        ApiResponse r = new ApiResponse(response);
        if (r.isCodeOk()) {
            // This assumes the adapter's context is a MyrelationshipActivity; any other context
            // throws ClassCastException on the refreshData cast below.
            new IlunToast(confirmListener.adapter.context).show("冻结成功");
            ((MyrelationshipActivity)confirmListener.adapter.context).refreshData();
        }
    }
}
