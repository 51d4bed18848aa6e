/*
 * Shows the current photo of an AlbumVideoPlayActivity in a PhotoView. It shows either the single
 * base image, or the base image plus three extra URLs, each handed to the activity's loadImageInto
 * with a slot index from 0 to 3.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;

import uk.co.senab.photoview.PhotoView;

class AlbumVideoPhotoLoadRunnable implements Runnable {
    final AlbumVideoPlayActivity activity;
    final PhotoView view;

    AlbumVideoPhotoLoadRunnable(AlbumVideoPlayActivity albumVideoPlayActivity, PhotoView photoView) {
        activity = albumVideoPlayActivity;
        view = photoView;
    }

    @Override
    public void run() {
        // FIT_END scales the image to fit inside the view and aligns it to the view's end
        // (bottom/right) edge.
        view.setScaleType(ImageView.ScaleType.FIT_END);
        String imgUrl1 = activity.currentPhoto.getImgUrl1();
        String imgUrl2 = activity.currentPhoto.getImgUrl2();
        String imgUrl3 = activity.currentPhoto.getImgUrl3();
        // The base URL is shown alone only when all three extra URLs are null or empty. If even
        // one is set, all four are passed on, empty ones included.
        if (TextUtils.isEmpty(imgUrl1) && TextUtils.isEmpty(imgUrl2) && TextUtils.isEmpty(imgUrl3)) {
            ImageUtils.displayImage(activity.activity, activity.currentPhoto.getImgUrl(), view);
        } else {
            // Each URL goes with its slot index, with the base image first at 0.
            activity.loadImageInto(activity.currentPhoto.getImgUrl(), 0, view);
            activity.loadImageInto(imgUrl1, 1, view);
            activity.loadImageInto(imgUrl2, 2, view);
            activity.loadImageInto(imgUrl3, 3, view);
        }
    }
}
