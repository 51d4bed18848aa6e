/*
 * Completion handler for a sound played after download. It stops the adapter's player and restores
 * the item's isPlay flag to 0, the speaker icon and the seconds label. The label is not capped, so
 * a 150-second clip reads "150秒".
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class PlayDownloadCompletionListener implements MediaPlayer.OnCompletionListener{

    final PlayDownloadCallback callback;

    PlayDownloadCompletionListener(PlayDownloadCallback callback){
        super();
        this.callback=callback;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.holder.owner.mediaPlayer.stop();
        callback.holder.media.setIsPlay(0);
        callback.holder.statusIcon.setImageResource(R.drawable.ic_diary_speaker);
        callback.holder.secondsText.setText(callback.holder.media.getSeconds() + "秒");
    }
}
