/*
 * Shows one photo's base image URL in a given PhotoView when run. It uses the photo and view
 * captured at construction, not the activity's current photo.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.UserPhoto;

import uk.co.senab.photoview.PhotoView;

class PhotoLoadTask implements Runnable {
    final UserPhoto photo;
    final AlbumVideoPlayActivity activity;
    final PhotoView view;

    PhotoLoadTask(AlbumVideoPlayActivity albumVideoPlayActivity, UserPhoto userPhoto, PhotoView photoView) {
        activity = albumVideoPlayActivity;
        photo = userPhoto;
        view = photoView;
    }

    @Override
    public void run() {
        ImageUtils.displayImage(activity.activity, this.photo.getImgUrl(), this.view);
    }
}
