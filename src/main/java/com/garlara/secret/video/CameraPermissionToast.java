/*
 * Runnable that, when run, shows a toast on its activity asking the user to allow the camera
 * permission.
 */
package com.garlara.secret.video;

class CameraPermissionToast implements Runnable {
    final VideoRecorderActivity activity;
    
    CameraPermissionToast(VideoRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.showToast("获取相机权限失败，请允许该权限或在设置中打开该权限");
    }
}
