/*
 * Moves the display layout up by the comment height; a commentHeight of 300 gives translationY
 * -300.
 */
package com.garlara.secret;

class TranslateRunnable implements Runnable {
    final PhotoWallShowActivity activity;

    TranslateRunnable(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.displayLayout.setTranslationY(activity.commentHeight * -1);
    }
}
