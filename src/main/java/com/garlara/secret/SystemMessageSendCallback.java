/*
 * Receives the reply to a message send in SystemMessageActivity. After UCallBack's default success
 * handling it parses the reply, and an OK code leads to no further action.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class SystemMessageSendCallback extends IlunActivity.UCallBack {
    final SystemMessageActivity activity;

    SystemMessageSendCallback(SystemMessageActivity activity, boolean loadingHint){
        activity.super(loadingHint);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void handleSuccess(String strMsg) {
        super.handleSuccess(strMsg);
        if (new ApiResponse(strMsg).isCodeOk()) {
        }
    }

}
