/*
 * When a song finishes, clears the diary's play flag and resets the play icon, but only while the
 * holder still shows the row the listener was bound to. A recycled holder is left alone and gets
 * its icon from the flag on its next bind.
 */
package com.garlara.secret.module.user.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {

    final SongPlayClickListener listener;

    SongCompletionListener(SongPlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer plyer) {
        listener.diary.setIsPlay(0);
        if (listener.holder.viewType == listener.position) {
            listener.holder.musicPlayImage.setImageResource(R.drawable.ic_play);
        }
    }
    
}
