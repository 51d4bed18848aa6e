/*
 * When a MediaPlayer finishes a diary attachment's audio, marks that Multimedia as not playing
 * (flag 0) and puts the play icon back on DiaryAddActivity's play button.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

import com.garlara.secret.entity.Multimedia;

class AudioPlayCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        multimedia.setIsPlay(0);
        activity.playButton.setImageResource(R.drawable.ic_play);
    }

    final DiaryAddActivity activity;
    final Multimedia multimedia;

    AudioPlayCompletionListener( DiaryAddActivity diaryaddactivity, Multimedia multimedia)
    {
        activity = diaryaddactivity;
        this.multimedia = multimedia;
    }
}
