/*
 * Takes the photo picked in SchoolRequestManagerActivity and shows it as the evidence image. Only
 * the first path of a non-empty list is used, and a null list, an empty list or a null first entry
 * changes nothing. The other two picker callbacks do nothing.
 */
package com.garlara.secret.module.school;

import android.graphics.Bitmap;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class RequestImageCallback implements PhotoPicker.PickResultListener {
    final SchoolRequestManagerActivity activity;

    RequestImageCallback(SchoolRequestManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesSelected(List<String> imagePaths) {
        boolean validStatus = imagePaths != null && !imagePaths.isEmpty()
                && imagePaths.get(0) != null;
        if (!validStatus) {
            return;
        }
        activity.imagePath = imagePaths.get(0);
        // Blanking uploadedImageUrl drops the URL of any earlier upload, since that URL belonged
        // to a different image.
        activity.uploadedImageUrl = "";
        // The add-picture placeholder is replaced by the evidence image view before the picture
        // loads into that view.
        activity.hide(activity.addPicLayout);
        activity.show(activity.evidenceImage);
        ImageUtils.displayImageDefault(activity.activity, activity.imagePath,
                activity.evidenceImage);
    }

    @Override
    public void onImagePathSelected(String imagePath) {
        // Nothing to do
    }

    @Override
    public void onImageLoaded(Bitmap image) {
        // Nothing to do
    }
}
