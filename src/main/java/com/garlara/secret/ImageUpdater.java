/*
 * Runnable that sets imageView to the drawable showgallery returns for the given row and column.
 */
package com.garlara.secret;

import android.widget.ImageView;

class ImageUpdater implements Runnable {
    final GameBoyGirlActivity activity;
    final int row;
    final int column;
    final ImageView imageView;
    final boolean resetBusy;

    ImageUpdater(GameBoyGirlActivity activity, int row, int column, ImageView imageView, boolean resetBusy) {
        this.activity = activity;
        this.row = row;
        this.column = column;
        this.imageView = imageView;
        this.resetBusy = resetBusy;
    }

    @Override
    public void run() {
        int resId = activity.showgallery(row, column);
        imageView.setImageResource(resId);
        // busy is cleared only after the image is set, and only when resetBusy was requested.
        if (resetBusy) {
            activity.busy = false;
        }
    }
}
