/*
 * Shows the flower-rain effect once a prop image download to the cache path finishes.
 */
package com.garlara.secret.adapter;

import android.util.Log;

import com.garlara.secret.MyPropsActivity;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PropsDownloadCallback extends AjaxCallBack {
    final PropsAdapter adapter;
    final String path;

    PropsDownloadCallback(PropsAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onSuccess(Object o) {
        // The download result must be a File, otherwise the cast throws.
        onDownloaded((File) o);
    }

    public void onDownloaded(File file) {
        // The effect uses the stored path rather than the returned File, so it relies on the file
        // landing at the requested path.
        super.onSuccess(file);
        ((MyPropsActivity) adapter.context).showFlowerRain(path);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Failures are only logged and the effect does not play.
        Log.i("error", strMsg);
    }
}
