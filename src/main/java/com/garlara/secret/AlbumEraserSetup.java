/*
 * Builds the scratch-off eraser over the current photo once the scrape layout has its size, then
 * loads the full image beneath it and shows the reward popup.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.ImageEraser;

class AlbumEraserSetup implements Runnable {
    final AlbumScanActivity activity;

    AlbumEraserSetup(AlbumScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sizes are read when this runs, and Android reports 0 for both before layout, so this
        // must run after scrapeLayout has been measured.
        int height = activity.scrapeLayout.getHeight();
        int width = activity.scrapeLayout.getWidth();
        activity.imageEraser = new ImageEraser(activity.activity3, width, height, activity.currentPhoto.getThumbnail(), R.drawable.bg_wipe);
        activity.imageEraser.setOnHandUpListener(new EraserHandUpListener(this));
        activity.scrapeLayout.addView(activity.imageEraser);
        activity.imageEraser.setPaintWidth(70);
        activity.imageEraser.setProportion(80);
        ImageUtils.displayImage(activity.activity3, activity.currentPhoto.getImgUrl(), activity.photoView);
        activity.showRewardPopup();
    }
}
