/*
 * Handles the server reply to a like request made from AlbumScanActivity. On success it marks the
 * current photo as supported, bumps its count, and updates the count text and icon; otherwise it
 * shows the server's message.
 */
package com.garlara.secret;

import android.app.Activity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumSupportAddCallback implements BaseExcutor.ResultCallback<String> {

    final AlbumScanActivity activity;

    AlbumSupportAddCallback(AlbumScanActivity i) {
        activity = i;
    }

    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            activity.currentPhoto.setIsSupport(1);
            activity.currentPhoto.setSupportNum(1 + activity.currentPhoto.getSupportNum());
            activity.supportText.setText((new StringBuilder()).append(activity.currentPhoto.getSupportNum()).toString());
            activity.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
            // RESULT_OK tells the launching screen that a photo's support state changed, for
            // example a count of 4 becoming 5.
            activity.setResult(Activity.RESULT_OK);
            return;
        } else {
            activity.showToast(apiresponse.getCodeMsg());
            return;
        }
    }
}
