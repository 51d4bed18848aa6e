/*
 * Completes a download started by DownloadAndOpenClickListener. On success it runs the base
 * handling, asks the fragment to show the file at the stored local path, then dismisses the
 * dialog.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class FileDownloadCallBack extends AjaxCallBack {
    final DownloadAndOpenClickListener parent;
    private final String filePath;
    private final DialogInterface dialog;

    FileDownloadCallBack(DownloadAndOpenClickListener parent, String filePath, DialogInterface dialog) {
        this.parent = parent;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        File file = (File) o;
        onFileDownloaded(file);
    }

    public void onFileDownloaded(File o) {
        super.onSuccess(o);
        // The path stored at construction is what gets shown, not the File delivered by the
        // library.
        parent.fragment.showFlowerText(filePath);
        dialog.dismiss();
    }

}
