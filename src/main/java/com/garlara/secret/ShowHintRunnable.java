/*
 * Replaces SystemMessageActivity's loading view with the speaker view. It does nothing while
 * isTooShort is set, so a flagged too-short recording keeps its current views.
 */
package com.garlara.secret;

import android.view.View;

 class ShowHintRunnable implements Runnable {
    final SystemMessageActivity activity;

    ShowHintRunnable(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        if (!this.activity.isTooShort) {
            this.activity.voiceLoading.setVisibility(View.GONE);
            this.activity.voiceRcdLoudSpeaker.setVisibility(View.VISIBLE);
        }
    }
}
