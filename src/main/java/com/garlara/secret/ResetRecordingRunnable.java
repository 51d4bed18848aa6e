/*
 * RecordCountdownHandler posts this two seconds after the too-long notice. It hides the recording
 * popup and clears isTooShort.
 */
package com.garlara.secret;

import android.view.View;

class ResetRecordingRunnable implements Runnable {
    final RecordCountdownHandler parent;

    ResetRecordingRunnable(RecordCountdownHandler parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordPopup.setVisibility(View.GONE);
        this.parent.activity.isTooShort = false;
    }
}
