/*
 * When run, moves the activity's scan view up by its comment height: a comment height of 120 gives
 * translationY -120.
 */
package com.garlara.secret;

class AlbumScanTranslateRunnable implements Runnable {

  private final AlbumScanActivity activity;

  AlbumScanTranslateRunnable(AlbumScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.scanView.setTranslationY(activity.commentHeight * -1);
  }
}
