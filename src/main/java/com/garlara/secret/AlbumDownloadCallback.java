/*
 * Handles an album file download: shows the activity's progress on start and hides it on failure.
 * On success it hides the progress and opens a forward URI built from the stored path. onSuccess
 * casts the result to File and passes it to onAlbumDownloaded.
 */
package com.garlara.secret;

import java.io.File;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import net.tsz.afinal.http.AjaxCallBack;

class AlbumDownloadCallback extends AjaxCallBack {
    final AlbumActivity activity;
    final String path;

    AlbumDownloadCallback(AlbumActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(Object object) {
        onAlbumDownloaded((File) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.hideProgress();
    }

    /**
     * The forward URI is built from the path given to the constructor, not from the downloaded
     * File.
     */
    public void onAlbumDownloaded(File file) {
        super.onSuccess(file);
        activity.hideProgress();
        String url = ForwardUris.buildForwardUri(100, path, null);
        Navigator.openForward(activity.activity, url);
    }
}
