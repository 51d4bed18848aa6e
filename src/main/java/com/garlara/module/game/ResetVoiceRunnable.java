/*
 * Clears the too-short recording state: it hides the too-short hint and the record popup and
 * resets the flag, so ShowVoiceHintRunnable can show the recording hint again.
 */
package com.garlara.module.game;

import android.view.View;

class ResetVoiceRunnable implements Runnable {
    final GamePrepareActivity activity;

    ResetVoiceRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.voiceTooShortHint.setVisibility(View.GONE);
        activity.recordPopup.setVisibility(View.GONE);
        activity.recordTooShort = false;
    }
}
