/*
 * Handles the server reply to an Alipay bind request from AlipayBindActivity. On a success code it
 * passes the bound account, total money and money type on to DrawCashActivity and closes the bind
 * screen; otherwise it shows an error toast for the returned code. onSuccess casts the raw reply
 * to a String and routes it into handleSuccess.
 */
package com.garlara.secret.redpacket;

import android.content.Intent;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class AlipayBindCallBack extends IlunActivity.UCallBack {
    final AlipayBindActivity activity;

    AlipayBindCallBack(AlipayBindActivity activity, boolean showDialog) {
        // UCallBack is an inner class of IlunActivity, so it must be created through an enclosing
        // activity instance; that instance is the bind activity itself.
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            activity.showToast("绑定成功");
            Intent intent = new Intent(activity.context, DrawCashActivity.class);
            intent.putExtra("alipayAccount", activity.account);
            intent.putExtra("totalMoney", activity.totalMoney);
            intent.putExtra("moneyType", activity.moneyType);
            activity.startActivity(intent);
            // Finishing here means Back from the cash screen does not return to the bind form.
            activity.finish();
        } else {
            activity.showErrorToast(apiresponse.getCode());
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }
}
