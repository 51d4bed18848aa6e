/*
 * Finishes the editable-mode sound play started by PlayClickListener. Once the download succeeds
 * it marks the item as playing, updates the icon and label, and plays the file with a completion
 * listener that restores the idle state.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PlayDownloadCallback extends AjaxCallBack{
    final DiaryAddMultimediaAdapter.PlayClickListener holder;
    final String path;
    PlayDownloadCallback(DiaryAddMultimediaAdapter.PlayClickListener holder,String path){
        super();
        this.holder=holder;
        this.path=path;
    }
    @Override
    public void onSuccess(Object data) {
        // The result is cast to File.
        File file = (File) data;
        onPlayReady(file);
    }

    public void onPlayReady(File file){
        super.onSuccess(file);
        // A null file leaves the item idle.
        if(file!=null){
            holder.media.setIsPlay(1);// 0 未播放，1 播放
            holder.statusIcon.setImageResource(R.drawable.ic_diary_playing);
            holder.secondsText.setText("正在播放");
            // Playback uses the target path chosen by PlayClickListener, not the returned file's
            // path.
            holder.owner.mediaPlayer.playPath(path,new PlayDownloadCompletionListener(this));
        }
    }
}
