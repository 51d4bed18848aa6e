/*
 * When a sound finishes playing, asks the dice activity to refresh its state through
 * postStateRefresh(0).
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class DiceSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final GameDiceActivity activity;

    DiceSoundCompletionListener(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.postStateRefresh(0);
    }
}
