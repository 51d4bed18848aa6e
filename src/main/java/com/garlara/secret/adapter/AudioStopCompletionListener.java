/*
 * Performs the same end-of-playback reset as AudioPlayCompletionListener, but holds the click
 * listener directly. It is used for local playback, where no download callback exists.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class AudioStopCompletionListener implements MediaPlayer.OnCompletionListener {
    final MultimediaAdapter.AudioClickListener holder;

    AudioStopCompletionListener(MultimediaAdapter.AudioClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.adapter.player.stop();
        holder.media.setIsPlay(0);
        holder.icon.setImageResource(R.drawable.ic_diary_speaker);
        holder.timeView.setText(holder.media.getSeconds() + "秒");
    }
}
