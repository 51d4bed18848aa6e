/*
 * Tracks a download whose finished file is then saved as a bitmap under the stored name and path.
 * A progress indicator is shown when the download starts. It is hidden on failure, and on success
 * before the save, so it does not stay visible after either outcome.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class SaveBitmapCallBack extends AjaxCallBack {
    final PhotoWallShowActivity activity;
    final String name;
    final String path;

    SaveBitmapCallBack(PhotoWallShowActivity activity, String name, String path) {
        this.activity = activity;
        this.name = name;
        this.path = path;
    }

    @Override public void onSuccess(Object t) {
        onFileSaved((File) t);
    }

    @Override public void onStart() {
        super.onStart();
        this.activity.showProgress();
    }

    @Override public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        this.activity.hideProgress();
    }

    public void onFileSaved(File file) {
        super.onSuccess(file);
        this.activity.hideProgress();
        this.activity.saveBitmap(name, path);
    }
}
