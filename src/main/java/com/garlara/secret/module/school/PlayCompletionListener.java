/*
 * When playback finishes, marks the diary as not playing by setting isPlay to 0 and resets the
 * music icon to the play image.
 */
package com.garlara.secret.module.school;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final ToutiaoDetailActivity activity;

    PlayCompletionListener(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.diary.setIsPlay(0);
        activity.musicPlayIcon.setImageResource(R.drawable.ic_play);
    }
}
