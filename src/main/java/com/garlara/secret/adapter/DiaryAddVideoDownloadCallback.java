/*
 * Receives a video download started by VideoClickListener in editable mode. Each progress tick is
 * passed to the adapter's executor and the list is refreshed. The finished file is opened through
 * openVideo together with the item's screenshot path.
 */
package com.garlara.secret.adapter;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DiaryAddVideoDownloadCallback extends AjaxCallBack{
    final VideoClickListener listener;
    DiaryAddVideoDownloadCallback(VideoClickListener listener){
        super();
        this.listener=listener;
    }
    @Override
    public void onSuccess(Object data) {
        // The result is cast to File before it is handed to onDownloaded.
        File f = (File) data;
        onDownloaded(f);
    }
    public void onDownloaded(File f){
        super.onSuccess(f);
        // A null file opens nothing.
        if(f!=null){
            String path = f.getAbsolutePath();
            listener.adapter.openVideo(path, listener.media.getScreenShootPath());
        }
    }
    @Override
    public void onLoading(long l, long l1) {
        super.onLoading(l, l1);
        listener.adapter.executor.percent(l1,l);
        // The list is refreshed on every progress tick.
        listener.adapter.notifyDataSetChanged();
    }
}
