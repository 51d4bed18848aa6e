/*
 * When a song finishes, clears the diary's playing flag. It resets the play icon only if the
 * holder still shows the row it was bound for, because getView reuses holders for other positions.
 */
package com.garlara.secret.module.school.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    final SongPlayClickListener parent;

    SongCompletionListener(SongPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        parent.diary.setIsPlay(0);
        if (parent.holder.viewType == parent.position) {
            parent.holder.musicPlayImage.setImageResource(R.drawable.ic_play);
        }
    }
}
