package com.garlara.secret.module.register;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.RegisterInfoZeroActivity;

/**
 * The avatar choice: item 0 ("动态头像") takes a dynamic avatar with the camera screen, whose
 * snapshots come back as "avatars"; item 1 ("相册") picks a photo from the gallery.
 */
class RegisterInfoEditClickListener implements DialogInterface.OnClickListener {
    final RegisterStep1Activity activity;

    RegisterInfoEditClickListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which == 0) {
            Intent intent = new Intent(activity, RegisterInfoZeroActivity.class);
            activity.startActivityForResult(intent, RegisterStep1Activity.REQUEST_CODE_AVATAR);
        } else if (which == 1) {
            activity.registerExecutor.openGallery();
        }
    }
}
