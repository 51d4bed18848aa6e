/*
 * Handles the reply to an album delete request for AlbumScanActivity. On an OK code it shows a
 * toast, returns RESULT_OK to the caller and closes the activity.
 */
package com.garlara.secret;

import android.app.Activity;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;

class AlbumDeleteCallback extends IlunFragmentActivity.UCallBack {
    final AlbumScanActivity activity;

    AlbumDeleteCallback(AlbumScanActivity activity, boolean loadingHint){
        // UCallBack is an inner class of IlunFragmentActivity, so its constructor must be called
        // on the enclosing activity instance.
        activity.super(loadingHint);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String strMsg) {
        super.handleSuccess(strMsg);
        if (new ApiResponse(strMsg).isCodeOk()) {
            this.activity.showToast("已删除");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

}
