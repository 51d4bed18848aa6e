package com.garlara.secret.module.register;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Takes the third-party platform's avatar, once downloaded, as the user's avatar and uploads it.
 */
class AvatarDownloadCallBack extends AjaxCallBack<File> {
    final RegisterStep1Activity activity;

    AvatarDownloadCallBack(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        if (file == null || !file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            activity.uploadAvatar(bitmap);
        }
    }
}
