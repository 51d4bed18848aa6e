/*
 * Hides the activity's scale layout and clears scaleHideScheduled, so the flag no longer marks a
 * pending hide.
 */
package com.garlara.secret.audioAndVideo;

class HideControlsRunnable implements Runnable {
    final AVchatActivity activity;

    HideControlsRunnable(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hide(activity.scaleLayout);
        activity.scaleHideScheduled = false;
    }
}
