/*
 * Receives a downloaded sound file for SoundClickListener. It marks the item as playing, switches
 * its row to the playing icon and label, and plays the target path through the shared player.
 * SoundDownloadCompletionListener resets the row when playback ends.
 */
package com.garlara.secret.adapter;

import java.io.File;

import com.garlara.secret.R;

import net.tsz.afinal.http.AjaxCallBack;

class SoundDownloadCallback extends AjaxCallBack {
    final String path;
    final DiaryMediaAdapter.SoundClickListener clickListener;

    SoundDownloadCallback(DiaryMediaAdapter.SoundClickListener clickListener, String path) {
        this.clickListener = clickListener;
        this.path = path;
    }

    @Override
    public void onSuccess(Object t) {
        // The download result is expected to be a File; any other type throws ClassCastException.
        onFileDownloaded((File) t);
    }

    public void onFileDownloaded(File t) {
        super.onSuccess(t);
        if (t != null) {
            clickListener.multimedia.setIsPlay(1);
            clickListener.statusImage.setImageResource(R.drawable.ic_diary_playing);
            clickListener.timeText.setText("正在播放");
            // Plays the target path chosen by SoundClickListener, not the path of the File passed
            // in.
            this.clickListener.adapter.audioPlayer.playPath(this.path, new SoundDownloadCompletionListener(this));
        }
    }
}
