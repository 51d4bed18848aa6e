/*
 * After an OK reply, stores the parsed pair status on the front activity. It shows the relation
 * red dot when that status reports a change.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyScPairStatus;

class MyScPairStatusCallback extends IlunActivity.UCallBack {
    final FrontActivity activity;

    MyScPairStatusCallback(FrontActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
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
            // pairStatus is replaced even when parsing yields null.
            this.activity.pairStatus = response.parseInfo(MyScPairStatus.class);
            // This callback only ever shows the dot; a status without changes leaves it as it was.
            if (this.activity.pairStatus != null && this.activity.pairStatus.hasChange()) {
                this.activity.show(this.activity.relationRedDot);
            }
        }
    }
}
