/*
 * When playback completes, finishes the executor's player if it exists and is still active; an
 * IllegalStateException from the check or from finish is printed and otherwise ignored.
 */
package com.garlara.secret.audioAndVideo;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final AVchatExecutor executor;

    PlayerCompletionListener(AVchatExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            if (executor.player != null && executor.player.isActive()) {
                executor.player.finish();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
