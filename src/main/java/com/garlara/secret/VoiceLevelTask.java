/*
 * Samples the recorder amplitude, shows it through updateVolume and reposts recordRunnable after
 * 300 ms, so sampling repeats until that callback is removed.
 */
package com.garlara.secret;

class VoiceLevelTask implements Runnable {
    final GameGusessPrepareActivity activity;

    VoiceLevelTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        double volume = activity.recorder.getAmplitude();
        activity.updateVolume(volume);
        activity.mainHandler.postDelayed(activity.recordRunnable, 300L);
    }
}
