/*
 * Receives photo-picker results for the create activity. Only the multi-select callback acts; the
 * single-bitmap and single-path callbacks do nothing.
 */
package com.garlara.secret.module.school;

import android.graphics.Bitmap;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class ImagePickListener implements PhotoPicker.PickResultListener {

    final ActionCreateActivity activity;

    ImagePickListener(ActionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap cameraBitmap) {
        // image return cameraBitmap
    }

    @Override
    public void onImagePathSelected(String filePath) {
        // image return filepath
    }

    @Override
    public void onImagesSelected(List<String> photos) {
        // images return paths
        if (photos != null && !photos.isEmpty() && photos.get(0) != null) {
            activity.isVideo = false;
            activity.videoPath = "";
            activity.imagePath = photos.get(0);
            activity.uploadPath = "";
            activity.refresh();
            activity.hide(activity.addPicLayout);
            activity.show(activity.photoView, activity.editPhotoView);
            ImageUtils.displayImageDefault(activity.activity, activity.imagePath, activity.photoView);
        }
    }
}
