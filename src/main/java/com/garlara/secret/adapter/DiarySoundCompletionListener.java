/*
 * Runs when a sound started without downloading finishes. It stops the shared player, clears the
 * item's isPlay flag and puts the captured status icon and label back to the idle speaker and
 * duration.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class DiarySoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final DiaryMediaAdapter.SoundClickListener clickListener;

    DiarySoundCompletionListener(DiaryMediaAdapter.SoundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.clickListener.adapter.audioPlayer.stop();
        // Clearing the flag makes the next click and the next bind treat the item as idle.
        clickListener.multimedia.setIsPlay(0);
        clickListener.statusImage.setImageResource(R.drawable.ic_diary_speaker);
        clickListener.timeText.setText(clickListener.multimedia.getSeconds() + "秒");
    }
}
