package com.garlara.secret;

/**
 * Closes the record popup after a timeout and clears the too-short flag.
 */
class ResetRecordingRunnable implements Runnable {
    final RecordCountdownHandler parent;

    ResetRecordingRunnable(RecordCountdownHandler parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordPopup.setVisibility(8);
        this.parent.activity.isTooShort = false;
    }
}
