/*
 * Background loop that raises a secret's progress by 10 every two seconds and sends each value as
 * an empty message to the activity's handler, stopping once progress reaches 100.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Secret;

class SecretProgressRunnable implements Runnable {
    final PhotoWallShowActivity activity;
    final Secret secret;

    SecretProgressRunnable(PhotoWallShowActivity activity, Secret secret) {
        this.activity = activity;
        this.secret = secret;
    }

    @Override
    public void run() {
        // Example: from 0 it sends 10, 20 and so on up to 100, then one more 100 before exiting. A
        // starting value of 100 or more is set to 100 and sent once.
        while (true) {
            int progress = this.secret.getProgress();
            if (progress >= 100) {
                this.secret.setProgress(100);
                this.activity.handler.sendEmptyMessage(this.secret.getProgress());
                break;
            }
            progress += 10;
            this.secret.setProgress(progress);
            this.activity.handler.sendEmptyMessage(progress);

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

}
