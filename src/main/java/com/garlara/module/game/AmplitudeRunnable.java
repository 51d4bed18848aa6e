/*
 * Samples the recorder's amplitude, hands it to the activity's volume display, then reposts the
 * activity's volumeRunnable field, so the sampling repeats every 300 ms until that field's
 * callbacks are removed from recordHandler.
 */
package com.garlara.module.game;

class AmplitudeRunnable implements Runnable {
    final GamePrepareActivity activity;

    AmplitudeRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        double amplitude = activity.voiceRecorder.getAmplitude();
        activity.updateVolume(amplitude);
        activity.recordHandler.postDelayed(activity.volumeRunnable, 300);
    }
}
