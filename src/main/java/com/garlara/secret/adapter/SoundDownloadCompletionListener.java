/*
 * Runs when a downloaded sound finishes playing. It stops the shared player, clears the item's
 * isPlay flag and restores the idle speaker icon and duration label on the row views held by the
 * SoundClickListener behind the download.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class SoundDownloadCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundDownloadCallback downloadCallback;

    SoundDownloadCompletionListener(SoundDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.downloadCallback.clickListener.adapter.audioPlayer.stop();
        this.downloadCallback.clickListener.multimedia.setIsPlay(0);
        downloadCallback.clickListener.statusImage.setImageResource(R.drawable.ic_diary_speaker);
        downloadCallback.clickListener.timeText.setText(this.downloadCallback.clickListener.multimedia.getSeconds() + "秒");
    }
}
