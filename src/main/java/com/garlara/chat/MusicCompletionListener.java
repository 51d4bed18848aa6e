/*
 * When playback finishes, clears the dialog's playing flag and refreshes the music icon so the
 * toggle shows the stopped state again.
 */
package com.garlara.chat;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    final QuestionTestDialog owner;

    MusicCompletionListener(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer p) {
        owner.musicPlaying = false;
        owner.updateMusicIcon();
    }

}
