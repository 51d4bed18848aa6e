/*
 * Download handler for saving a picture to the album. On success it shows a fixed toast and passes
 * the downloaded file to ImageUtils.scanMediaFile. The start and failure overrides add nothing
 * beyond the base handling.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class SaveToAlbumCallBack extends AjaxCallBack {
    final PhotoWallShowActivity activity;

    SaveToAlbumCallBack(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Object t) {
        onAlbumSaved((File) t);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    public void onAlbumSaved(File file) {
        super.onSuccess(file);
        this.activity.showToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
        com.garlara.framework.util.ImageUtils.scanMediaFile(this.activity.activity, file);
    }
}
