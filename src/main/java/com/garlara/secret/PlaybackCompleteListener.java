/*
 * Each time playback completes, calls playBoySong(0) on the activity.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class PlaybackCompleteListener implements android.media.MediaPlayer.OnCompletionListener {
    final GameBoyGirlActivity activity;

    PlaybackCompleteListener(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playBoySong(0);
    }
}
