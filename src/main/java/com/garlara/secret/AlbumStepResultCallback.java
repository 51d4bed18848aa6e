/*
 * Applies the reply to a step request to AlbumScanActivity's current photo. On an OK code it
 * clears the step flag, lowers the count by one, and refreshes the count text and icon. Otherwise
 * it toasts the server's message.
 */
package com.garlara.secret;

import android.app.Activity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

 class AlbumStepResultCallback implements BaseExcutor.ResultCallback<String> {
    final AlbumScanActivity activity;

    AlbumStepResultCallback(AlbumScanActivity activity){
        this.activity = activity;
    }


    @Override
    public void onResult(String responseText) {
        ApiResponse apiResponse = new ApiResponse(responseText);
        if (apiResponse.isCodeOk()) {
            this.activity.currentPhoto.setIsStep(0);
            // Example: a count of 5 becomes 4, and stepText then shows "4".
            this.activity.currentPhoto.setStepNum(this.activity.currentPhoto.getStepNum() - 1);
            this.activity.stepText.setText(this.activity.currentPhoto.getStepNum() + "");
            this.activity.stepIcon.setImageResource(R.drawable.ic_album_cai_normal);
            this.activity.setResult(Activity.RESULT_OK);
            return;
        }
        this.activity.showToast(apiResponse.getCodeMsg());
    }
}
