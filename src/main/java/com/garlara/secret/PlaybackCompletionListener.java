/*
 * When playback finishes, sets the holder's secret to not playing (isPlay 0) and restores the play
 * icon, so the play toggle's saved state matches its image.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayToggleClickListener holder;

    PlaybackCompletionListener(PlayToggleClickListener ph) {
        this.holder = ph;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.secret.setIsPlay(0);
        holder.icon.setImageResource(R.drawable.ic_play);
    }
}
