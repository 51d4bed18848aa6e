package com.garlara.secret.module.register;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Plays a dynamic avatar: shows its snapshots one after another in the avatar view, one a second,
 * round and round until the screen goes (onDestroy removes the pending posts).
 */
class PhotoCycleTask implements Runnable {
    private static final long FRAME_DELAY = 1000L;

    final RegisterStep1Activity activity;

    PhotoCycleTask(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.avatars == null || activity.avatars.isEmpty() || activity.isFinishing()) {
            return;
        }
        int size = activity.avatars.size();
        int index = activity.pendingCount % size;
        activity.pendingCount = (index + 1) % size;
        String path = activity.avatars.get(index);
        if (path != null) {
            Bitmap frame = BitmapFactory.decodeFile(path);
            if (frame != null) {
                activity.avatarView.setImageBitmap(frame);
            }
        }
        activity.handler.postDelayed(this, FRAME_DELAY);
    }
}
