/*
 * Handles a gift order response. With an OK code, a parsed GiftOrder whose isPay is 0 goes to
 * payGiftOrder. Any other code shows the response's error message in the activity.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GiftOrder;

class GiftOrderCallBack extends IlunFragment.UCallBack {
    private final CollectCheckFragment fragment;

    GiftOrderCallBack(CollectCheckFragment fragment, boolean b) {
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        handleSuccess(str);
    }

    /**
     * Only delegates to the base class; no fragment state is touched on failure.
     */
    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
    }

    @Override
    public void handleSuccess(String str) {
        super.handleSuccess(str);
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {
            GiftOrder order = apiResponse.parseInfo(GiftOrder.class);
            // A null order, or one with any other isPay value, is dropped without feedback.
            if (order != null &&
                    order.getIsPay() == 0) {
                fragment.payGiftOrder(order);
            }
        } else {
            apiResponse.showErrorMessage(fragment.activity);

        }
    }
}
