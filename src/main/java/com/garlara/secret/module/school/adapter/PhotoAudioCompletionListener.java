/*
 * Ends the photo-audio playback that PhotoAudioDownloadCallback started: stops the adapter's music
 * player, clears the diary's play flag and restores the speaker icon.
 */
package com.garlara.secret.module.school.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class PhotoAudioCompletionListener implements MediaPlayer.OnCompletionListener
{
    final PhotoAudioDownloadCallback parent;

    PhotoAudioCompletionListener(PhotoAudioDownloadCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        parent.outerHolder.adapter.musicPlayer.stop();
        parent.outerHolder.diary.setIsPlay(0);
        parent.outerHolder.icon
                .setImageResource(R.drawable.ic_diary_speaker);
    }
}
