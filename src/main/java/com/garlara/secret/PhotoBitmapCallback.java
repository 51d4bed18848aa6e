/*
 * Download callback for a photo. Progress is shown when the transfer starts and hidden when it
 * fails or succeeds; on success the activity's saveBitmap receives the source URL and target path
 * given at construction.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoBitmapCallback extends AjaxCallBack {
    final PhotoShowActivity photoShowActivity;
    final String sourceUrl;
    final String targetPath;

    PhotoBitmapCallback(PhotoShowActivity activity, String url, String path) {
        this.photoShowActivity = activity;
        this.sourceUrl = url;
        this.targetPath = path;
    }

    public void onSuccess(Object t) {
        // The untyped result is cast to File, so the download is expected to deliver a File.
        saveDownloadedBitmap((File) t);
    }

    public void onStart() {
        super.onStart();
        this.photoShowActivity.showProgress();
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        this.photoShowActivity.hideProgress();
    }

    public void saveDownloadedBitmap(File file) {
        super.onSuccess(file);
        this.photoShowActivity.hideProgress();
        this.photoShowActivity.saveBitmap(sourceUrl, targetPath);
    }

}
