/*
 * Hides the "too short" hint and the record popup, and clears tooShort.
 */
package com.garlara.secret;

import android.view.View;

class HideTipTask implements Runnable {
    final GameGusessPrepareActivity activity;

    HideTipTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tooShortHint.setVisibility(View.GONE);
        this.activity.recordPopup.setVisibility(View.GONE);
        // Clearing tooShort lets ShowTipTask switch the hints again on its next run.
        this.activity.tooShort = false;
    }
}
