/*
 * Loads the fragment's CollectPay. On an OK code it stores the parsed object in
 * fragment.collectPay, then hides contentLayout and the empty layout and refreshes the header.
 * When parsing yields null, it shows the empty layout instead.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CollectPay;

class CollectPayCallBack extends IlunFragment.UCallBack {
    private final CollectCheckFragment fragment;

    CollectPayCallBack(CollectCheckFragment fragment, boolean b) {
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        handleSuccess(str);
    }

    @Override
    public void handleSuccess(String str) {
        super.handleSuccess(str);
        ApiResponse apiResponse = new ApiResponse(str);
        // A non-OK code is ignored here: no toast, and the views stay as they were.
        if (apiResponse.isCodeOk()) {
            fragment.collectPay = apiResponse.parseInfo(CollectPay.class);
            if (fragment.collectPay != null) {
                fragment.hideView(fragment.contentLayout);
                fragment.emptyLayout.hide();
                fragment.refreshHeader();
            } else {
                fragment.emptyLayout.show();
            }
        }
    }

}
