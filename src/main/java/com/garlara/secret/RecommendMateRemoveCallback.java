package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Schoolmate;

/**
 * Removes the schoolmate taken from the stored position after the server accepts.
 */
class RecommendMateRemoveCallback extends IlunActivity.UCallBack {
    final FrontActivity.RecommendMateAdapter adapter;
    final int position;
    private final Schoolmate mate;

    RecommendMateRemoveCallback(FrontActivity.RecommendMateAdapter adapter, boolean showDialog, int position) {
        adapter.frontActivity.super(showDialog);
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
            if (this.adapter.frontActivity.schoolmates.remove(this.mate)) {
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
