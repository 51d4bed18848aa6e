/*
 * After a media file downloads, its absolute path and the secret's content text go to the
 * activity's content loader for sharing; a null file is skipped.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoFileDownloadCallback extends AjaxCallBack {
    final PhotoShowActionListener actionListener;
    final String contentText;

    PhotoFileDownloadCallback(PhotoShowActionListener listener, String contentText) {
        this.actionListener = listener;
        this.contentText = contentText;
    }

    public void onSuccess(Object t) {
        onFileDownloaded((File) t);
    }

    public void onFileDownloaded(File file) {
        super.onSuccess(file);
        if (file != null) {
            String fn = file.getAbsolutePath();
            // The activity is reached through the action listener that created this callback.
            this.actionListener.photoShowActivity.contentLoader.shareMedia(contentText, fn);
        }
    }
}
