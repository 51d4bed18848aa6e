/*
 * When voice playback ends, clears the activity's playing flag first and then schedules a refresh.
 */
package com.garlara.module.game.Guess;

import android.media.MediaPlayer;

class PlaybackEndListener implements MediaPlayer.OnCompletionListener {

    final GameGuessPrivateActivity activity;

    PlaybackEndListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        activity.isPlayingVoice = false;
        activity.scheduleRefresh();
    }
}
