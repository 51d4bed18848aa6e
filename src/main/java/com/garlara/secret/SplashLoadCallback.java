/*
 * Completes a splash image download for SplashActivity. On success it stores the splash URL and
 * the downloaded file name in preferences, decodes the image at imagePath, and shows it if
 * decoding worked.
 */
package com.garlara.secret;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class SplashLoadCallback extends AjaxCallBack
{
    final String imagePath;
    final SplashActivity activity;

    SplashLoadCallback(SplashActivity activity, String imagePath)
    {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onSuccess(Object obj) {
        applySplash((File) obj);
    }

    public void applySplash(File file) {
        // The preferences are written before decoding, so they record the download even when the
        // bitmap cannot be decoded.
        PreferenceHelper.putString3(this.activity, "SPLASH_LASTURL", this.activity.splashUrl);
        PreferenceHelper.putString3(this.activity, "SPLASH_FILENAME", file.getName());
        this.activity.splashBitmap = MediaFileUtils.decodeBitmapFromFile(this.activity.context, this.imagePath);
        if (this.activity.splashBitmap != null) {
            this.activity.splashImage.setImageBitmap(this.activity.splashBitmap);
        }
        super.onSuccess(file);
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
