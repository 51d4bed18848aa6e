/*
 * Loads the withdrawable balance for DrawCashActivity. A successful reply is parsed into a
 * Luckymoney stored on the activity, and its total money becomes maxBalance and the amount hint.
 * After a re-login the balance request is issued again.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Luckymoney;
import com.garlara.secret.util.HttpHandler;

class DrawCashBalanceHandler extends HttpHandler {
    final DrawCashActivity activity;

    DrawCashBalanceHandler(DrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadBalance();
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s) {
        super.onSuccessResult(apiresponse, s);
        activity.packet = apiresponse.parseInfo(Luckymoney.class);
        // If parsing yields null, maxBalance and the hint keep their previous values.
        if (activity.packet != null) {
            activity.maxBalance = activity.packet.getTotalMoney();
            activity.amountInput.setHint((new StringBuilder("\u5F53\u524D\u53EF\u63D0\u73B0\u91D1\u989D\u4E3A")).append(activity.maxBalance).append("\u5143").toString());
        }
    }
}
