/*
 * Undoes the playing state that AudioDownloadCallback set up, once the audio it started has
 * finished.
 */
package com.garlara.secret.module.school.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener
{
    final AudioDownloadCallback callback;

    AudioCompletionListener(AudioDownloadCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reverses the callback's three steps: stops the shared player, clears the diary's play
        // flag to 0 and puts the speaker icon back.
        callback.outerHolder.adapter.mediaPlayer.stop();
        callback.outerHolder.diary.setIsPlay(0);
        callback.outerHolder.playIcon.setImageResource(R.drawable.ic_diary_speaker);
    }
}
