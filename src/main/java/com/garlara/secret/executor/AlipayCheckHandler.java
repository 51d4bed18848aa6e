/*
 * Handles the reply to an account bind check before a cash withdrawal: if the server reports a
 * bound account, it opens the cash-draw screen, and otherwise it opens the binding screen. It
 * keeps the owning coin executor for its activity, plus the money type and total to pass along.
 */
package com.garlara.secret.executor;

import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.redpacket.AlipayBindActivity;
import com.garlara.secret.redpacket.DrawCashActivity;
import com.garlara.secret.util.HttpHandler;

class AlipayCheckHandler extends HttpHandler {
    final FaceCoinExecutor owner;
    final int moneyType;
    final String totalMoney;

    AlipayCheckHandler(FaceCoinExecutor owner, int moneyType, String totalMoney) {
        this.owner = owner;
        this.moneyType = moneyType;
        this.totalMoney = totalMoney;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String jsonString) {
        super.onSuccessResult(response, jsonString);
        String info = response.getInfo();
        // isBind defaults to 0 when the field is absent, so a reply without it leads to the
        // binding screen.
        int isBind = response.getInt("isBind", response.getInfo(), 0);
        String alipayAccount = response.getString("alipayAccount", info);
        // Both conditions must hold, so isBind 1 with an empty account still goes to
        // AlipayBindActivity.
        if (isBind == 1 && alipayAccount.length() > 0) {
            Intent intent = new Intent(owner.activity, DrawCashActivity.class);
            intent.putExtra("alipayAccount", alipayAccount);
            intent.putExtra("moneyType", moneyType);
            intent.putExtra("totalMoney", totalMoney);
            owner.activity.startActivity(intent);
        } else {
            // The bind screen receives only moneyType; totalMoney is not forwarded here.
            Intent intent = new Intent(owner.activity, AlipayBindActivity.class);
            intent.putExtra("moneyType", moneyType);
            owner.activity.startActivity(intent);
        }
    }

    @Override
    public void onReLogin() {
        // After the superclass's re-login handling, this calls owner.submitCoinRecord again with
        // the stored totalMoney and moneyType.
        super.onReLogin();
        owner.submitCoinRecord(totalMoney, moneyType);
    }

    @Override
    public void onServerError(ApiResponse response, String json) {
        super.onServerError(response, json);
    }
}
