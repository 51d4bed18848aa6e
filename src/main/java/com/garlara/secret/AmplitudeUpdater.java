package com.garlara.secret;

  /**
   * Reads the recorder's current amplitude, updates the volume icon and then schedules itself
   * again.
   */
  class AmplitudeUpdater implements Runnable {
   final SystemMessageActivity activity;

    AmplitudeUpdater(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        double amplitude = this.activity.voiceRecorder.getAmplitude();
        this.activity.updateVolumeIcon(amplitude);
        // recordingTimerRunnable is this runnable, so the amplitude is sampled every 300 ms until
        // RecordFinishHandler removes it.
        this.activity.handler.postDelayed(this.activity.recordingTimerRunnable, 300L);
    }
}
