/*
 * When playback ends, stops the adapter's audioPlayer, sets the diary's play flag back to 0 and
 * restores the speaker icon, reaching all three through the download callback's holder.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioDownloadCallback callback;

    AudioCompletionListener(AudioDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.holder.adapter.audioPlayer.stop();
        callback.holder.diary.setIsPlay(0);
        callback.holder.icon.setImageResource(R.drawable.ic_diary_speaker);
    }
}
