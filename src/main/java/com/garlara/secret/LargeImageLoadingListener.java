/*
 * After the image loader finishes, hands the viewer the disk-cached file for the activity's
 * current URL when one exists, and otherwise the decoded bitmap.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class LargeImageLoadingListener extends SimpleImageLoadingListener {
    final LargeImgActivity activity;
    final ImageLoader imageLoader;

    LargeImageLoadingListener(LargeImgActivity activity, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        DiskCache diskCache = imageLoader.getDiskCache();
        File file = diskCache.get(activity.currentUrl);
        // A null lookup or a file no longer on disk both fall back to the in-memory bitmap, so the
        // viewer always receives an image.
        if (file != null && file.exists()) {
            activity.imageView.setImage(file);
        } else {
            activity.imageView.setImage(loadedImage);
        }
    }
}
