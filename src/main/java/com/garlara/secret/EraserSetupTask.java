/*
 * Builds the scratch-off layer for the current photo, then loads the real photo beneath it and
 * shows the reward popup. An ImageEraser sized to scrapeLayout is built from the thumbnail and a
 * wipe background, then stored on the activity and added to the layout. The full image then goes
 * into the activity's photoView by the same single-or-four-slot rule that
 * AlbumVideoPhotoLoadRunnable uses.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.ImageEraser;

class EraserSetupTask implements Runnable {
    final AlbumVideoPlayActivity activity;

    EraserSetupTask(AlbumVideoPlayActivity albumVideoPlayActivity) {
        this.activity = albumVideoPlayActivity;
    }

    @Override
    public void run() {
        // getWidth and getHeight return 0 until scrapeLayout has been laid out, so this task must
        // run after layout or the eraser is built with zero size.
        int height = this.activity.scrapeLayout.getHeight();
        int width = this.activity.scrapeLayout.getWidth();
        this.activity.imageEraser = new ImageEraser(this.activity.activity, width, height, this.activity.currentPhoto.getThumbnail(), R.drawable.bg_wipe);
        this.activity.scrapeLayout.addView(this.activity.imageEraser);
        this.activity.imageEraser.setPaintWidth(70);
        this.activity.imageEraser.setProportion(80);
        String imgUrl1 = this.activity.currentPhoto.getImgUrl1();
        String imgUrl2 = this.activity.currentPhoto.getImgUrl2();
        String imgUrl3 = this.activity.currentPhoto.getImgUrl3();
        if (TextUtils.isEmpty(imgUrl1) && TextUtils.isEmpty(imgUrl2) && TextUtils.isEmpty(imgUrl3)) {
            ImageUtils.displayImage(this.activity.activity, this.activity.currentPhoto.getImgUrl(), this.activity.photoView);
        } else {
            this.activity.loadImageInto(this.activity.currentPhoto.getImgUrl(), 0, this.activity.photoView);
            this.activity.loadImageInto(imgUrl1, 1, this.activity.photoView);
            this.activity.loadImageInto(imgUrl2, 2, this.activity.photoView);
            this.activity.loadImageInto(imgUrl3, 3, this.activity.photoView);
        }
        // The popup is shown only after the eraser is attached and the image loads have been
        // started.
        this.activity.showRewardPopup();
    }
}
