/*
 * On an OK upload reply, shows a success toast on the UI thread, sets RESULT_OK and finishes;
 * other replies do nothing.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class UploadResultCallback implements BaseExcutor.ResultCallback<String> {
    final AlbumUploadActivity activity;

    UploadResultCallback(AlbumUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse data = new ApiResponse(result);
        if (data.isCodeOk()) {
            // The toast is posted through runOnUiThread because onResult may arrive off the main
            // thread.
            activity.runOnUiThread(new UploadSuccessToastTask(this));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
