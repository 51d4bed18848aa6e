package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

/**
 * Removes the schoolmate taken from the stored position after the server accepts.
 */
class RecommendMateRemoveCallback extends IlunActivity.UCallBack {
    final FrontActivity.RecommendMateAdapter adapter;
    final int position;
    private final Object mate;

    RecommendMateRemoveCallback(FrontActivity.RecommendMateAdapter adapter, boolean flag, int position) {
        adapter.frontActivity.super(flag);
        this.adapter = adapter;
        this.position = position;
        this.mate = adapter.frontActivity.schoolmates.get(position);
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
            // The schoolmate is looked up again, as the list may have changed since the request.
            int index = this.adapter.frontActivity.schoolmates.indexOf(this.mate);
            if (index >= 0) {
                this.adapter.frontActivity.schoolmates.remove(index);
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Failure leaves the list as it was and only shows a toast.
        this.adapter.frontActivity.showNetworkErrorToast();
    }
}
