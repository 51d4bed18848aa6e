/*
 * Loads the secret being viewed from a reply and decides whether to continue. On an OK code, the
 * first parsed Secret becomes the activity's current secret. If none was parsed, the operation
 * view is hidden. Otherwise the view is shown and loadDirectionTopic runs after currentSecret is
 * set. A non-OK code changes nothing.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;

class SecretInfoCallBack extends IlunFragmentActivity.UCallBack {
    final PhotoWallShowActivity activity;

    SecretInfoCallBack(PhotoWallShowActivity activity, boolean showWaiting) {
        activity.super(showWaiting);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            this.activity.currentSecret = apiResponse.parseFirst(Secret.class);
            if (this.activity.currentSecret == null) {
                this.activity.operationView.setVisibility(View.GONE);
            } else {
                this.activity.operationView.setVisibility(View.VISIBLE);
                this.activity.loadDirectionTopic();
            }
        }
    }
}
