package com.garlara.secret;

import com.garlara.secret.entity.Secret;

/**
 * Simulates progress for a secret by raising it 10 points every two seconds and posting each value
 * to the activity's handler, and stops once a value of 100 has been sent.
 */
class PhotoProgressRunnable implements Runnable {

    final PhotoShowActivity photoShowActivity;
    final Secret secret;

    PhotoProgressRunnable(PhotoShowActivity activity, Secret secret) {
        this.photoShowActivity = activity;
        this.secret = secret;
    }

    @Override
    public void run() {
        while (true) {
            int progress = secret.getProgress();
            if (progress < 100) {
                progress = progress + 10;
                secret.setProgress(progress);
                photoShowActivity.handler.sendEmptyMessage(progress);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Values past 100 are clamped here. Starting from 90, the thread sends 100,
                // sleeps, then sends 100 again and ends.
                secret.setProgress(100);
                photoShowActivity.handler.sendEmptyMessage(secret.getProgress());
                break;
            }
        }
    }
}
