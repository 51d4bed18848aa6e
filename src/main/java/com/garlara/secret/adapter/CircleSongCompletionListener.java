/*
 * Resets a song diary's play flag when playback ends and restores the play icon.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class CircleSongCompletionListener implements MediaPlayer.OnCompletionListener {
    final SongClickListener adapter;

    CircleSongCompletionListener(SongClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.diary.setIsPlay(0);
        // The row may have been recycled to another position while the song played. The icon
        // changes only if the holder still shows this position, but the diary flag is always
        // cleared.
        if (adapter.holder.position == adapter.position) {
            adapter.holder.musicPlay.setImageResource(R.drawable.ic_play);
        }
    }
}
