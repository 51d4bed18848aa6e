package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

/**
 * Removes the schoolmate at the stored position after the server accepts.
 */
class RecommendMateRemoveCallback extends IlunActivity.UCallBack {
    final FrontActivity.RecommendMateAdapter adapter;
    final int position;

    RecommendMateRemoveCallback(FrontActivity.RecommendMateAdapter adapter, boolean flag, int position) {
        adapter.frontActivity.super(flag);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // No bounds check here, unlike the follow callback; the position must still be valid.
            this.adapter.frontActivity.schoolmates.remove(this.position);
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Failure leaves the list as it was and only shows a toast.
        this.adapter.frontActivity.showNetworkErrorToast();
    }
}
