/*
 * Handles the order-creation reply: a parsed GiftOrder with a non-empty sign goes to payOrder, and
 * any other reply is ignored without a message. Re-login resubmits the form, and completion clears
 * submitting.
 */
package com.garlara.secret.module.pay;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.util.HttpHandler;

class PayOrderHandler extends HttpHandler {
    final UserIdentifyActivity activity;

    PayOrderHandler(UserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        GiftOrder order = response.parseInfo(GiftOrder.class);
        if (order != null && !TextUtils.isEmpty(order.getSign())) {
            activity.payOrder(order);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // Cleared before submit() so the resubmission starts from the idle state.
        activity.submitting = false;
        activity.submit();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.submitting = false;
    }
}
