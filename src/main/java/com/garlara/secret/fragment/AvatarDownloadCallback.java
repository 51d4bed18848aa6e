/*
 * Download callback that, once the file arrives, runs the base success handling and then asks the
 * owning chat fragment to show the flower text for the stored path.
 */
package com.garlara.secret.fragment;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarDownloadCallback extends AjaxCallBack<File> {

    final ChatFragment.ActionReceiver parent;
    final String path;

    AvatarDownloadCallback(ChatFragment.ActionReceiver parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void onSuccess(File file) {
        saveAvatar(file);
    }

    public void saveAvatar(File file) {

        super.onSuccess(file);
        parent.fragment.showFlowerText(path);
    }
}
