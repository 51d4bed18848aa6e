/*
 * When playback completes, posts a refresh to the activity with argument 0. Unlike
 * PlaybackEndListener, it leaves the playing flag alone.
 */
package com.garlara.module.game.Guess;

import android.media.MediaPlayer;

class PlaybackResetListener
        implements MediaPlayer.OnCompletionListener {

    final GameGuessPrivateActivity activity;

    PlaybackResetListener(final GameGuessPrivateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        activity.postRefresh(0);
    }
}
