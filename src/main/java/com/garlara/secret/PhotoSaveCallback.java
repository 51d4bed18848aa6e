/*
 * Callback for saving a downloaded photo: on success it shows a toast saying the image is in the
 * album and passes the file to ImageUtils.scanMediaFile.
 */
package com.garlara.secret;

import java.io.File;

import com.garlara.framework.util.ImageUtils;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoSaveCallback extends AjaxCallBack {

    final PhotoShowActivity photoShowActivity;

    PhotoSaveCallback(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onImageSaved((File) o);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The start and failure overrides only call the base class, so a failed save shows the user
     * nothing.
     */
    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }

    public void onImageSaved(File file) {
        super.onSuccess(file);
        this.photoShowActivity.showToast("图片已保存到相册");
        ImageUtils.scanMediaFile(photoShowActivity.context, file);
    }
}
