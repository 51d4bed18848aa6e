/*
 * Receives progress and the finished file for an online video started by PhotoClickListener.
 * Progress goes to the preview view, and on success the downloaded file opens in the video player
 * with the first photo as preview.
 */
package com.garlara.secret.module.user.adapter;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoDownloadCallback extends AjaxCallBack {
    final DiaryAdapter.PhotoClickListener holder;
    
    PhotoDownloadCallback(DiaryAdapter.PhotoClickListener holder){
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to File, so any other result type throws ClassCastException.
        onFileDownloaded((File) result);
    }

    
    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        int progress = holder.adapter.downloader.percent(current, count);
        holder.photoView.setProgress(progress);
        // Every progress tick redraws the whole list.
        holder.adapter.notifyDataSetChanged();
    }

    public void onFileDownloaded(File result) {
        // The base onSuccess is reached only through this call, since onSuccess is overridden.
        super.onSuccess(result);
        holder.photoView.clear();
        // A null file skips opening the video, but the preview is still cleared.
        if (result != null) {
            String path = result.getAbsolutePath();
            holder.adapter.openVideo(path, holder.adapter.isCorrect(holder.diary.getPhotos()) ? holder.diary.getPhotos().get(0).getImgURL() : null);
        }
    }
}
