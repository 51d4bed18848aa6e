/*
 * Handles the reply to a view-count request on the detail screen. On an ok code it adds one to the
 * hotspot's string view count and hands the updated hotspot back to the caller with result code
 * 100.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;

class HotspotDetailViewCountCallBack extends IlunFragmentActivity.UCallBack {
    final HotspotDetailActivity activity;

    HotspotDetailViewCountCallBack(HotspotDetailActivity activity, boolean cancellable) {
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
        super.handleSuccess(content);
        ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk()) {
            // An empty count is treated as 0 before the increment, so "" becomes "1" and "41"
            // becomes "42".
            if (activity.hotspot.getViewcount().length() == 0) {
                activity.hotspot.setViewcount("0");
            }
            activity.hotspot.setViewcount(""
                    + (Integer.parseInt(activity.hotspot
                    .getViewcount()) + 1));
            Intent intent = new Intent();
            intent.putExtra("hotspot", activity.hotspot);
            // Setting the result does not close the screen; the caller receives the hotspot only
            // when this activity finishes.
            activity.setResult(100, intent);
        }
    }
}
