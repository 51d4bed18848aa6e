package com.garlara.secret.module.register;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

/**
 * Uploads the photo picked from the gallery as the avatar.
 */
class AvatarPickedListener implements SmallImagePicker.OnBitmapPickedListener {
    final RegisterStep1Activity activity;

    AvatarPickedListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {
        if (bitmap != null) {
            activity.uploadAvatar(bitmap);
        }
    }
}
