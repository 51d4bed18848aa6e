package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;

/**
 * Callback for NewUserSelectActivity2 requests
 */
class SelectActivityCallBack extends IlunActivity.UCallBack {
    final NewUserSelectActivity2 activity;

    SelectActivityCallBack(NewUserSelectActivity2 ctx, boolean dialog) {
        ctx.super(dialog);
        this.activity = ctx;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    /**
     * All result handling is passed to parsePictures; this class only forwards the raw
     * response.
     */
    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        activity.parsePictures(response);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
    }
}
