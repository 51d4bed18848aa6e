/*
 * Handles a response for ChatImageScanActivity. On an OK code it parses the first Secret, stores
 * it on the activity and updates the like view with it. Other codes leave the activity unchanged.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;

class ChatImageListCallback extends IlunActivity.UCallBack {
    final ChatImageScanActivity activity;

    ChatImageListCallback(ChatImageScanActivity activity, boolean isShowProgressDialog) {
        activity.super(isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
    }

    @Override
    public void handleSuccess(String message) {
        super.handleSuccess(message);
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            activity.secret = response.parseFirst(Secret.class);
            activity.updateLikeView(activity.secret);
        }
    }
}
