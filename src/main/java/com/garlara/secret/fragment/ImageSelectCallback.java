/*
 * Photo picker listener that forwards only multi-image selections, passing the whole path list to
 * the chat fragment's sendPhotos; single bitmap and single path results are ignored.
 */
package com.garlara.secret.fragment;

import android.graphics.Bitmap;

import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class ImageSelectCallback implements PhotoPicker.PickResultListener {

    final ChatFragment fragment;

    ImageSelectCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {

    }

    @Override
    public void onImagesSelected(List<String> imagePaths) {
        fragment.sendPhotos(imagePaths);
    }

    @Override
    public void onImagePathSelected(String path) {

    }
}
