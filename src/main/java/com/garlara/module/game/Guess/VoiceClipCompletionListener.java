/*
 * When the wrapped MusicPlayer's clip finishes, tells the GameControl through onVoiceFinished. An
 * IllegalStateException thrown there is printed and swallowed rather than propagated out of the
 * player's completion callback.
 */
package com.garlara.module.game.Guess;

import android.media.MediaPlayer;

import com.garlara.secret.media.MusicPlayer;

class VoiceClipCompletionListener implements MediaPlayer.OnCompletionListener {
    final GameGuessPrivateActivity.GameControl owner;
    final MusicPlayer voiceClip;

    VoiceClipCompletionListener(GameGuessPrivateActivity.GameControl gameControl, MusicPlayer musicPlayer) {
        this.owner = gameControl;
        this.voiceClip = musicPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            this.owner.onVoiceFinished(this.voiceClip);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
}
