/*
 * Plays a multimedia audio clip after afinal finishes downloading it, routing the untyped
 * onSuccess to a File-typed method.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class AudioPlayDownloadCallback extends AjaxCallBack {
    final MultimediaAdapter.AudioClickListener holder;
    final String path;

    AudioPlayDownloadCallback(MultimediaAdapter.AudioClickListener holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onSuccess(Object object) {
        onFileDownloaded((File) object);
    }

    /**
     * Playback uses path, the download destination given at construction, rather than the returned
     * File. A null result leaves the row untouched. The row shows "正在播放" until
     * AudioPlayCompletionListener restores the length.
     */
    public void onFileDownloaded(File object) {
        super.onSuccess(object);
        if (object != null) {
            holder.media.setIsPlay(1);
            holder.icon.setImageResource(R.drawable.ic_diary_playing);
            holder.timeView.setText("正在播放");
            holder.adapter.player.playPath(path, new AudioPlayCompletionListener(this));
        }
    }
}
