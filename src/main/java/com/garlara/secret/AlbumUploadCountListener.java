/*
 * Counts OK upload responses for the album batch and closes the activity with RESULT_OK once the
 * count reaches one less than the photo list size. Any non-OK response shows a failure toast and
 * clears isUploading.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumUploadCountListener implements BaseExcutor.ResultCallback<String> {
    final AlbumUploadActivity activity;

    AlbumUploadCountListener(AlbumUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            activity.uploadCount++;
            // With 4 entries in photos, the third OK response finishes the activity; later
            // responses would push the count past the target without matching it again.
            if (activity.uploadCount == activity.photos.size() - 1) {
                activity.showToast("上传成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            // A failed upload ends the batch, so the user can send the photos again.
            activity.showToast("上传失败！请重试 ");
            activity.isUploading = false;
        }
    }
}
