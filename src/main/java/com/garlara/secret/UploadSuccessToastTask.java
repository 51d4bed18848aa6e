/*
 * Runnable that shows the upload success toast through the callback's activity.
 */
package com.garlara.secret;

class UploadSuccessToastTask implements Runnable {
    final UploadResultCallback callback;

    UploadSuccessToastTask(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("上传成功");
    }
}
