package com.garlara.secret;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays a hot topic's video from the start once it is prepared and hides the pause button. A
 * video that loads after its screen was left waits paused with the button showing, as onStop
 * leaves a playing one.
 */
class HotspotVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final LifecycleOwner screen;
    final View pauseButton;

    HotspotVideoPreparedListener(LifecycleOwner screen, View pauseButton) {
        this.screen = screen;
        this.pauseButton = pauseButton;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(false);
        mp.seekTo(0);
        if (!screen.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            pauseButton.setVisibility(View.VISIBLE);
            return;
        }
        mp.start();
        pauseButton.setVisibility(View.GONE);
    }
}
