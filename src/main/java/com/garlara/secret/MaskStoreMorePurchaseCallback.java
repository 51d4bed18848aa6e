/*
 * Handles the reply to buying a mask from the grid. Success applies the mask to the avatar, server
 * code 6014 opens the face-coin recharge dialog, and other server errors show the server's
 * message. Network failures go to internetError.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Mask;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.util.HttpCallback;

class MaskStoreMorePurchaseCallback extends HttpCallback {
    final MaskStoreMoreActivity.MaskAdapter action;
    final Mask mask;

    MaskStoreMorePurchaseCallback(MaskStoreMoreActivity.MaskAdapter action, Mask mask) {
        this.action = action;
        this.mask = mask;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        action.applyMaskToAvatar(mask);
    }

    @Override
    public void onServerError(final ApiResponse response, String content) {
        super.onServerError(response, content);
        // Only this one code leads to the recharge dialog; every other code is reported as text.
        if (response.getCode() == 6014) {
            FaceCoinExecutor executor = new FaceCoinExecutor(action.store.activity);
            executor.showRechargeDialog("面币余额不足，是否去充值");
        } else {
            action.toast(response.getCodeMsg());
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The retry reuses the stored mask, so buyMask repeats the same purchase.
        action.buyMask(mask);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        super.onFailure(error, statusCode, content);
        action.internetError();
    }
}
