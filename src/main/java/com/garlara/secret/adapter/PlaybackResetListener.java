/*
 * Completion callback that resets the adapter's playing song id and scroll time to zero and then
 * redraws the list.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

class PlaybackResetListener implements MediaPlayer.OnCompletionListener {
	final ChatAdapter adapter;

    public void onCompletion(MediaPlayer player) {
        adapter.playingSongId = 0L;
        adapter.lastScrollTime = 0L;
        adapter.notifyDataSetChanged();
    }

    PlaybackResetListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
