/*
 * Takes photo picker results and appends each accepted image path to the upload activity, then
 * refreshes its photo adapter. A camera bitmap is first saved to a file, so all three routes reach
 * addPhoto with file paths, each gated by isCorrect.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class AlbumUploadImageCallback implements PhotoPicker.PickResultListener {
    final AlbumUploadActivity activity;

    AlbumUploadImageCallback(AlbumUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        String path = BitmapUtils.saveBitmap(bitmap);
        if (activity.isCorrect(path)) {
            activity.addPhoto(path);
            activity.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImagesSelected(List<String> path) {
        // The list is checked as a whole, so a rejected list adds nothing, and the adapter is
        // notified once after the loop rather than per photo.
        if (activity.isCorrect(path)) {
            for (String photoPath : path) {
                activity.addPhoto(photoPath);
            }
            activity.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImagePathSelected(String path) {
        if (activity.isCorrect(path)) {
            activity.addPhoto(path);
            activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
