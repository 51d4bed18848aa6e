/*
 * When playback completes, plays the same URI again through the executor's player, context and
 * completion listener. IllegalStateException and IOException are only printed.
 */
package com.garlara.secret.audioAndVideo;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final AVchatExecutor owner;
    final Uri uri;

    PlaybackCompletionListener(AVchatExecutor executor, Uri uri) {
        this.owner = executor;
        this.uri = uri;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            owner.player.play(owner.context, uri, owner.completionListener);
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
