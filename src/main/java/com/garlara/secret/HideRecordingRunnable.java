/*
 * Hides SystemMessageActivity's too-short notice and recording popup, and clears isTooShort so
 * later hints and sends are no longer blocked.
 */
package com.garlara.secret;

import android.view.View;

 class HideRecordingRunnable implements Runnable {
    final SystemMessageActivity activity;

    HideRecordingRunnable(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        this.activity.voiceTooShort.setVisibility(View.GONE);
        this.activity.recordPopup.setVisibility(View.GONE);
        this.activity.isTooShort = false;
    }
}
