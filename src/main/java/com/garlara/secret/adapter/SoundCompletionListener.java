/*
 * Completion callback that only clears the adapter's media status and does not chain to another
 * voice message.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final ChatAdapter adapter;

    public void onCompletion(MediaPlayer player) {
        adapter.clearMediaStatus();
    }

    SoundCompletionListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
