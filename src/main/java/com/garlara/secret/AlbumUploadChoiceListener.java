/*
 * Handles the two-item upload choice dialog: item 0 captures a photo with the camera, and any
 * other item opens the picker with a capped count.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class AlbumUploadChoiceListener implements DialogInterface.OnClickListener {
    final AlbumUploadActivity activity;
    final int limit;

    AlbumUploadChoiceListener(AlbumUploadActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.photoPicker.capturePhotoExternal();
        } else {
            // The count is the smaller of limit and photo_size, e.g. limit 9 and photo_size 4 give
            // 4.
            activity.photoPicker.showMessageDefault(Math.min(limit, activity.photo_size));
        }
    }
}
