/*
 * Handles the withdrawal request: loading shows when it starts and hides on completion along with
 * clearing submitting, and re-login resubmits. On success it toasts, raises the stored withdrawal
 * count and closes the activity with RESULT_OK.
 */
package com.garlara.secret.module.pay;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class WithdrawHandler extends HttpHandler {
    final WithdrawActivity activity;

    WithdrawHandler(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        activity.showToastMessage("提现申请成功，提现将尽快打到你的支付宝账户");
        // The day's withdrawal count, read by WithdrawActivity's limit check, only rises after the server accepts the request.
        int withdrawNum = PreferenceHelper.getInt2("WITHDRAW_NUM", 0);
        // The key carries no user id, so every account on the device shares this count.
        PreferenceHelper.putInt2("WITHDRAW_NUM", withdrawNum + 1);
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.submit();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.dismissLoading();
        // Reset here so another submission is possible whatever the outcome.
        activity.submitting = false;
    }
}
