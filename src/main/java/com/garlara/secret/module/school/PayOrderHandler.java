/*
 * Handles the order request for joining an action. A parsed GiftOrder with a non-empty sign is
 * handed to payWithOrder, while a missing order or an empty sign ends with no further step. After
 * a re-login, joinAction runs again to reissue the request.
 */
package com.garlara.secret.module.school;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.util.HttpHandler;

class PayOrderHandler extends HttpHandler {

    final ActionDetailActivity activity;

    PayOrderHandler(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        GiftOrder gift = sr.parseInfo(GiftOrder.class);
        if (gift != null && !TextUtils.isEmpty(gift.getSign())) {
            activity.payWithOrder(gift);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.joinAction();
    }
}
