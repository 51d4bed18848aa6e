/*
 * When a song finishes, clears the secret's play flag. It resets the play icon only if the holder
 * still shows the row index the play started from.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {

    final SongPlayClickListener owner;

    SongCompletionListener(SongPlayClickListener playClickListener) {

        this.owner = playClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        owner.secret.setIsPlay(0);

        if (owner.holder.position == owner.index) {
            owner.holder.musicPlayButton.setImageResource(R.drawable.ic_play);
        }

    }
}
