/*
 * Receives the downloaded voice file for VoicePlayClickListener and starts playing it. On a
 * non-null file it makes the diary the only playing one through updatePlayState and shows the
 * playing icon. It then plays the saved path with a VoiceCompletionListener.
 */
package com.garlara.secret.module.user.adapter;

import com.garlara.secret.R;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

    class VoiceDownloadCallback extends AjaxCallBack {
        final DiaryAdapter.VoicePlayClickListener holder;
        final String path;
        
        VoiceDownloadCallback(DiaryAdapter.VoicePlayClickListener holder, String path){
            this.holder = holder;
            this.path = path;
        }
        
        @Override
        public void onSuccess(Object result) {
            onFileReady((File)result);
        }
        
        public void onFileReady(File result) {
            // The base onSuccess is reached only through this call, since onSuccess is overridden.
            super.onSuccess(result);
            if (result != null) {
                holder.diary.setIsPlay(1);
                holder.adapter.updatePlayState(holder.diary);
                holder.playIcon.setImageResource(R.drawable.ic_diary_playing);
                // Plays from path, the location given to the download, rather than from the
                // returned File.
                holder.adapter.audioPlayer.playPath(path, new VoiceCompletionListener(this));
            }
        }
    }
