/*
 * Download callback for a custom emoji file. The adapter's progress indicator is shown on start
 * and hidden on failure or success, and a successful download adds the emoji using the path and
 * name given at construction.
 */
package com.garlara.secret.adapter;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 文件下载
 */
class FileDownloadCallBack extends AjaxCallBack {

    final String path;
    final String name;
    final PosterChatAdapter adapter;

    FileDownloadCallBack(PosterChatAdapter adapter, String path, String name) {
        this.adapter = adapter;
        this.path = path;
        this.name = name;
    }


    @Override
    public void onSuccess(Object obj) {
        handleFile((File) obj);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.adapter.showProgress();
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorNo) {
        super.onFailure(t, strMsg, errorNo);
        this.adapter.hideProgress();
    }

    public void handleFile(File file) {
        super.onSuccess(file);
        this.adapter.hideProgress();
        // The emoji is added from the stored path and name; the received File is only passed to
        // the base handler.
        this.adapter.addCustomEmoji(this.path, this.name);
    }
}
