/*
 * Swaps the loading hint for the recording hint unless the last recording was marked too short.
 */
package com.garlara.secret;

import android.view.View;

class ShowTipTask implements Runnable {
    final GameGusessPrepareActivity activity;

    ShowTipTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While tooShort is true both hints stay as they are, until HideTipTask clears it.
        if(!this.activity.tooShort) {
            this.activity.loadingHint.setVisibility(View.GONE);
            this.activity.recordingHint.setVisibility(View.VISIBLE);
        }

    }
}
