/*
 * Applies the mask as the avatar on success and repeats wearFreeMask with the same mask when a
 * re-login is requested.
 */
package com.garlara.secret;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Mask;

class MaskStorePurchaseDefaultCallback extends BaseActivity.DefaultCallback {
    final MaskStoreActivity.MaskAdapter action;
    final Mask mask;

    MaskStorePurchaseDefaultCallback(MaskStoreActivity.MaskAdapter action, Mask mask) {
        // The outer-instance super call binds DefaultCallback to the adapter's store activity.
        action.store.super();
        this.action = action;
        this.mask = mask;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        action.applyAvatar(mask);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        action.wearFreeMask(mask);
    }
}
