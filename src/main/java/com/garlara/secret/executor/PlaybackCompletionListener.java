/*
 * Completion listener that stops the game executor's playback when a MediaPlayer finishes. Any
 * IllegalStateException is printed instead of escaping the callback.
 */
package com.garlara.secret.executor;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final GameExecutor owner;

    PlaybackCompletionListener(GameExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            owner.stopPlayback();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
