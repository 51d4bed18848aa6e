/*
 * Runs before the verification photo upload: with no photoPath it toasts that the image cannot be
 * uploaded and clears submitting so the user can retry, otherwise it starts the upload.
 */
package com.garlara.secret.module.pay;

import android.text.TextUtils;

class ImageUploadCheckTask implements Runnable {
    final UserIdentifyActivity activity;

    ImageUploadCheckTask(UserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(activity.photoPath)) {
            activity.showToastMessage("无法上传图片！请换一张试试");
            activity.submitting = false;
            return;
        }
        activity.uploadVerifyPhoto();
    }
}
