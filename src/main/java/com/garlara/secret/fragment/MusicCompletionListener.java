/*
 * When background music finishes, it marks the background as not playing with setIsPlay(0) and
 * switches bgMusicIcon to the off drawable.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.R;

class MusicCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final ChatFragment fragment;

    MusicCompletionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        fragment.background.setIsPlay(0);
        fragment.bgMusicIcon.setImageResource(R.drawable.ic_bgmusic_off);
    }
}
