package com.garlara.secret;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Tracks one of the (up to four) card images; failures and successes are counted together.
 */
class UserCardImageLoadListener extends SimpleImageLoadingListener {
    final int index;
    final UserCardActivity activity;

    UserCardImageLoadListener(UserCardActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // A failed index still counts toward the total, so one bad image does not block the
        // slideshow.
        this.activity.bitmapIndexes.add(Integer.valueOf(this.index));
        checkAllLoaded();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        this.activity.bitmaps.put(this.index, loadedImage);
        checkAllLoaded();
    }

    // Once all requested images have either failed or loaded, start cycling through them.
    private void checkAllLoaded() {
        if (this.activity.bitmapIndexes.size() + this.activity.bitmaps.size() == this.activity.avatarPhotoCount) {
            this.activity.handler.postDelayed(new BitmapCycleRunnable(this), 500L);
        }
    }
}
