package com.garlara.secret.module.school.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

/**
 * A song played from the music list has ended: the post is no longer playing, and its row shows
 * the play icon again if the recycled row still holds that post.
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final MusicPlayItemClickListener parent;

    PlayCompletionListener(MusicPlayItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        parent.secret.setIsPlay(0);
        if (parent.holder.position == parent.position) {
            parent.holder.playButton.setImageResource(R.drawable.ic_play);
        }
    }
}
