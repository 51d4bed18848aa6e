/*
 * Receives the diamond balance for DrawCashActivity and stores it in cashStatus. It shows the
 * intro text with that count, and it derives the withdrawable amount at ten diamonds per yuan into
 * maxBalance and the input hint.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class DiamondBalanceCallBack implements BaseExcutor.ResultCallback<ApiResponse> {
    final DrawCashActivity activity;

    DiamondBalanceCallBack(DrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse apiresponse) {
        activity.cashStatus = apiresponse.getInt("diamondNum", apiresponse.getInfo(), 0);
        activity.show(activity.introView);
        String s = (new StringBuilder("10钻石可兑换1.00元，你的钻石余额为")).append(activity.cashStatus).toString();
        activity.introView.setText(s);
        // Floating division: 25 diamonds give 2.5, 30 give 3.0, and a missing field (default 0)
        // gives 0.0.
        double d = (double)activity.cashStatus / 10D;
        activity.maxBalance = (new StringBuilder(String.valueOf(d))).toString();
        activity.amountInput.setHint((new StringBuilder("当前可提现金额为")).append(activity.maxBalance).append("元").toString());
    }
}
