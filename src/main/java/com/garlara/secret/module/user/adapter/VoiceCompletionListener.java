/*
 * Resets a voice row when playback ends: stops the shared player, clears the diary's play flag and
 * sets the speaker icon. The icon is the one captured by the VoicePlayClickListener that started
 * the download.
 */
package com.garlara.secret.module.user.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.R;

    class VoiceCompletionListener implements MediaPlayer.OnCompletionListener{
        final VoiceDownloadCallback callback;
        
        VoiceCompletionListener(VoiceDownloadCallback callback){
            this.callback = callback;
        }
        
        @Override
        public void onCompletion(MediaPlayer mp) {
            callback.holder.adapter.audioPlayer.stop();
            callback.holder.diary.setIsPlay(0);
            callback.holder.playIcon.setImageResource(R.drawable.ic_diary_speaker);
        }
    }
