/*
 * Receives the user's photo choice. The first selected path becomes the evidence photo, the
 * encoded path is reset and EncodePhotoTask is started, and the add-picture placeholder is swapped
 * for a preview. The single-bitmap and single-path callbacks do nothing.
 */
package com.garlara.secret.module.pay;

import android.graphics.Bitmap;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class ImagePickCallback implements PhotoPicker.PickResultListener {
    final UserIdentifyActivity activity;

    ImagePickCallback(UserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
    }

    @Override
    public void onImagesSelected(List<String> paths) {
        // An empty list or a null first entry leaves the current photo and views unchanged.
        if (paths != null && !paths.isEmpty() && paths.get(0) != null) {
            activity.photoUri = paths.get(0);
            // Clearing photoPath makes ImageUploadCheckTask reject an upload until the path is set
            // again.
            activity.photoPath = "";
            activity.new EncodePhotoTask(null).execute(new Void[0]);
            activity.hide(activity.addPicView);
            activity.show(activity.evidenceImage);
            ImageUtils.displayImageDefault(activity.activity, activity.photoUri, activity.evidenceImage);
        }
    }

    @Override
    public void onImagePathSelected(String imagePath) {
    }
}
