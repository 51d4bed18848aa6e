/*
 * Runnable that moves the scan view up by commentHeight, e.g. 120 gives translationY -120.
 */
package com.garlara.secret;

class VideoPlayTranslateTask implements Runnable {
    final AlbumVideoPlayActivity activity;

    VideoPlayTranslateTask(AlbumVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanView.setTranslationY(activity.commentHeight * -1);
    }
}
