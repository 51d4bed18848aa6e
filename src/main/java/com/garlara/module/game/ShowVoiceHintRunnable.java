/*
 * Swaps the loading hint for the recording hint. If the recording is already marked too short,
 * nothing changes, so the too-short state stays on screen.
 */
package com.garlara.module.game;

import android.view.View;

class ShowVoiceHintRunnable implements Runnable {
    final GamePrepareActivity activity;

    ShowVoiceHintRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.recordTooShort) {
            activity.voiceLoadingHint.setVisibility(View.GONE);
            activity.voiceRecordingHint.setVisibility(View.VISIBLE);
        }
    }
}
