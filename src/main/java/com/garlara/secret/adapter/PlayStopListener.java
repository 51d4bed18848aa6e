/*
 * Completion handler for a sound played straight from its path when the adapter is not editable.
 * It stops the player and resets the item's flag, icon and seconds label to the idle state.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

class PlayStopListener implements MediaPlayer.OnCompletionListener{

    final DiaryAddMultimediaAdapter.PlayClickListener holder;
    PlayStopListener(DiaryAddMultimediaAdapter.PlayClickListener holder){
        this.holder=holder;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.owner.mediaPlayer.stop();
        holder.media.setIsPlay(0);
        holder.statusIcon.setImageResource(R.drawable.ic_diary_speaker);
        holder.secondsText.setText(holder.media.getSeconds() + "秒");
    }
}
