/*
 * Runnable that starts the activity's configured audio resource, handing completionListener to the
 * player.
 */
package com.garlara.secret;

class AudioPlayTask implements Runnable {
    final GameBoyGirlActivity activity;

    AudioPlayTask(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Playback is skipped while the activity is paused, destroyed or finishing, or while audio
        // is already playing, so a closing or busy screen is not restarted; any exception is only
        // printed.
        if (!activity.isPaused() && !activity.isDestroyed() && !activity.isFinishing() && !activity.audioPlayer.getMediaPlayer().isPlaying()) {
            try {
                activity.audioPlayer.play(activity.context, activity.audioResource, activity.completionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
