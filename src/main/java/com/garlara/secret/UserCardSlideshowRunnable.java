/*
 * Shows UserCardActivity's stored avatar images in turn, switching every 500 ms.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class UserCardSlideshowRunnable implements Runnable {
    final UserCardActivity activity;

    UserCardSlideshowRunnable(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        // Show the next of the four stored images and reschedule itself.
        Integer currentIndex = Integer.valueOf(this.activity.pendingAvatarCount % 4);
        // pendingAvatarCount counts ticks, and mod 4 picks slots 0 to 3, so a count of 6 shows
        // slot 2. A missing slot, a null path or a file that cannot be decoded leaves the previous
        // image.
        if (this.activity.avatarPaths.containsKey(currentIndex)) {
            String path = this.activity.avatarPaths.get(currentIndex);
            if (path != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    this.activity.avatarView.setImageBitmap(bitmap);
                }
            }
        }
        this.activity.pendingAvatarCount += 1;
        // The runnable reposts itself, so it keeps running until it is removed from the handler.
        this.activity.handler.postDelayed(this, 500L);
    }


}
