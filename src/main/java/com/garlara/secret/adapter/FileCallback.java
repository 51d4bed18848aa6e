/*
 * Downloads a custom emoji file for the chat screen. It shows the adapter's progress on start and
 * hides it on failure or success. On success it registers the emoji with the path and name given
 * at construction, not with the returned File.
 */
package com.garlara.secret.adapter;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class FileCallback extends AjaxCallBack<File> {
    final ChatAdapter owner;
    final String path;
    final String name;

    FileCallback(ChatAdapter chatAdapter, String path, String name) {
        owner = chatAdapter;
        this.path = path;
        this.name = name;
    }

    @Override
    public void onSuccess(File t) {
        onFileReady(t);
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showProgress();
    }

    @Override
    public void onFailure(Throwable throwable, int code, String s) {
        super.onFailure(throwable, code, s);
        owner.hideProgress();
    }

    public void onFileReady(File response) {
        super.onSuccess(response);
        owner.hideProgress();
        owner.addCustomEmoji(path, name);
    }
}
