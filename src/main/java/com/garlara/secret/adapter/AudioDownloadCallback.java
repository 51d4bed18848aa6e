/*
 * Starts diary audio playback once the download finishes. afinal's untyped onSuccess is routed to
 * a File-typed method.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class AudioDownloadCallback extends AjaxCallBack {
    final CircleAdapter.SoundClickListener holder;
    final String path;

    AudioDownloadCallback(CircleAdapter.SoundClickListener holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onSuccess(Object object) {
        onFileDownloaded((File) object);
    }

    /**
     * A null file does nothing. Otherwise it calls updatePlayState for this diary before marking
     * it playing, then plays path, the destination given at construction, with a listener that
     * undoes the play state when playback ends.
     */
    public void onFileDownloaded(File object) {
        super.onSuccess(object);
        if (object != null) {
            holder.adapter.updatePlayState(holder.diary);
            holder.diary.setIsPlay(1);
            holder.icon.setImageResource(R.drawable.ic_diary_playing);
            holder.adapter.audioPlayer.playPath(path, new AudioCompletionListener(this));
        }
    }
}
