/*
 * Resets a multimedia audio row when playback ends. It stops the player, clears the play flag,
 * restores the speaker icon and shows the length, for example getSeconds() 12 gives "12秒".
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class AudioPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayDownloadCallback callback;

    AudioPlayCompletionListener(AudioPlayDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.holder.adapter.player.stop();
        callback.holder.media.setIsPlay(0);
        callback.holder.icon.setImageResource(R.drawable.ic_diary_speaker);
        callback.holder.timeView.setText(callback.holder.media.getSeconds() + "秒");
    }
}
