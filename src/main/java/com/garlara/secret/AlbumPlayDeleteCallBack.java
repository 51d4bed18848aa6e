/*
 * Handles the server reply to a delete request from the video play screen. On an ok code it shows
 * a toast, returns RESULT_OK to the caller and closes the screen.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;

class AlbumPlayDeleteCallBack extends IlunFragmentActivity.UCallBack {
    final AlbumVideoPlayActivity activity;

    AlbumPlayDeleteCallBack(AlbumVideoPlayActivity activity, boolean cancellable) {
        // UCallBack is an inner class of IlunFragmentActivity, so this qualified super call binds
        // the callback to this activity instance.
        activity.super(cancellable);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String content = (String) object;

        handleSuccess(content);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String content) {
        // The base handling runs before the reply is parsed. On a code that is not ok the screen
        // stays open and no result is set.
        super.handleSuccess(content);
        ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk()) {
            activity.showToast("已删除");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
