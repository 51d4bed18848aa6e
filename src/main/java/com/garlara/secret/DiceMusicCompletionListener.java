/*
 * When a track finishes, replays the activity's audioPlayer rather than the MediaPlayer passed in,
 * printing and swallowing an IllegalStateException from a player in the wrong state.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class DiceMusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final GameDiceActivity activity;

    DiceMusicCompletionListener(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            activity.replayAudio(activity.audioPlayer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
