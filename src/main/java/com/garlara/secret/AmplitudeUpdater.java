package com.garlara.secret;

  /**
   * Reads the recorder's current amplitude, updates the volume icon and then schedules the
   * hint-hiding runnable.
   */
  class AmplitudeUpdater implements Runnable {
   final SystemMessageActivity activity;

    AmplitudeUpdater(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        double amplitude = this.activity.audioRecorder.getAmplitude();
        this.activity.updateVolumeIcon(amplitude);
        // This schedules hideRecordHintRunnable, not this runnable, so the amplitude is sampled
        // once per run.
        this.activity.uiHandler.postDelayed(this.activity.hideRecordHintRunnable, 300L);
    }
}
