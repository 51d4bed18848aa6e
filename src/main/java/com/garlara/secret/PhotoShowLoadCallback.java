/*
 * Handles the reply that loads one secret into the photo viewer. On a success code the first
 * parsed Secret becomes the current secret and drives the like state and the display. The
 * operation bar is shown only when a secret was parsed.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;

class PhotoShowLoadCallback extends IlunActivity.UCallBack {

    final PhotoShowActivity photoShowActivity;

    PhotoShowLoadCallback(PhotoShowActivity photoShowActivity, boolean useProgress) {
        // Qualified superclass call: UCallBack is an inner class of IlunActivity and needs the
        // activity as its enclosing instance, and useProgress goes to that base.
        photoShowActivity.super(useProgress);
        this.photoShowActivity = photoShowActivity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            // parseFirst may return null, and the like state and the pager receive it before the
            // null check.
            this.photoShowActivity.currentSecret = response.parseFirst(Secret.class);
            this.photoShowActivity.updateLikeState(this.photoShowActivity.currentSecret);
            this.photoShowActivity.showSecret(this.photoShowActivity.currentSecret);
            if (this.photoShowActivity.currentSecret == null) {
                this.photoShowActivity.operationView.setVisibility(View.GONE);
            } else {
                this.photoShowActivity.operationView.setVisibility(View.VISIBLE);
            }
        }
    }
}
