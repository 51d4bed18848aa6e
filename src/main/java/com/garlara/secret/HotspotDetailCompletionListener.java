/*
 * Shows the detail screen's pause button again once the media player reaches the end of playback.
 */
package com.garlara.secret;

import android.media.MediaPlayer;
import android.view.View;

class HotspotDetailCompletionListener implements MediaPlayer.OnCompletionListener {
    final HotspotDetailActivity activity;

    HotspotDetailCompletionListener(HotspotDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.pauseButton.setVisibility(View.VISIBLE);
    }
}
