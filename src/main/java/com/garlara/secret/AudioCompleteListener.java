/*
 * When a MediaPlayer finishes, asks the game activity to play again through its audio player. An
 * IllegalStateException from a player in the wrong state is printed, not passed on.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class AudioCompleteListener implements android.media.MediaPlayer.OnCompletionListener {
    final GameBoyGirlActivity activity;

    AudioCompleteListener(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            activity.playMusic(activity.audioPlayer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
