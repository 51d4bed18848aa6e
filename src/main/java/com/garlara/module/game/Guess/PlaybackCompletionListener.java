/*
 * When the MediaPlayer finishes, asks the game event handler to stop the MusicPlayer this listener
 * was built with. An IllegalStateException from that call is printed and swallowed, so it never
 * leaves the completion callback.
 */
package com.garlara.module.game.Guess;

import android.media.MediaPlayer;

import com.garlara.secret.media.MusicPlayer;

class PlaybackCompletionListener
        implements MediaPlayer.OnCompletionListener
{
    final GameGuessActivity.GameEventHandler resultHandler;
    final MusicPlayer clip;

    PlaybackCompletionListener(GameGuessActivity.GameEventHandler eventHandler, MusicPlayer musicPlayer)
    {
        resultHandler = eventHandler;
        clip = musicPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        try
        {
            resultHandler.stopAudioPlayer(clip);
            return;
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }
}
