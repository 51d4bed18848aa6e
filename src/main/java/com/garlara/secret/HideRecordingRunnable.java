package com.garlara.secret;

 /**
  * Hides the too-short hint and the record popup, and clears the too-short flag.
  */
 class HideRecordingRunnable implements Runnable {
    final SystemMessageActivity activity;

    HideRecordingRunnable(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        this.activity.voiceTooShort.setVisibility(8);
        this.activity.recordPopup.setVisibility(8);
        this.activity.isTooShort = false;
    }
}
