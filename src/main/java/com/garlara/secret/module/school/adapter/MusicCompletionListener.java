/*
 * Resets a music diary to stopped when the playback that MusicPlayClickListener started has ended.
 */
package com.garlara.secret.module.school.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener{
    final MusicPlayClickListener parent;

    MusicCompletionListener(MusicPlayClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        parent.diary.setIsPlay(0);
        // The icon is only repainted while the holder still reports the position captured at click
        // time, so a reused view keeps its own icon.
        if (parent.holder.getPosition() == parent.position)
            parent.holder.playIcon.setImageResource(R.drawable.ic_play);
    }
}
