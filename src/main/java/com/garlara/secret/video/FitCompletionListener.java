package com.garlara.secret.video;

import android.media.MediaPlayer;
import android.view.View;

/**
 * At the end of the video the player goes back to the first frame and the pause icon shows, so a
 * tap plays it again.
 */
class FitCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayFitActivity activity;

    FitCompletionListener(VideoPlayFitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
        activity.pauseButton.setVisibility(View.VISIBLE);
    }
}
