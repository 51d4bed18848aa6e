/*
 * Downloads a picture before forwarding it. Progress is shown on start and hidden on failure or
 * success; on success a forward URI for the picture name is built and opened through Navigator.
 */
package com.garlara.secret;

import java.io.File;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoShareCallback extends AjaxCallBack {

    final PhotoShowActivity photoShowActivity;
    final String pictureName;

    PhotoShareCallback(PhotoShowActivity photoShowActivity, String pictureName) {
        this.photoShowActivity = photoShowActivity;
        this.pictureName = pictureName;
    }

    @Override
    public void onSuccess(Object o) {
        openDownloadedFile((File) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.photoShowActivity.showProgress();
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        this.photoShowActivity.hideProgress();
    }

    public void openDownloadedFile(File file) {
        super.onSuccess(file);
        this.photoShowActivity.hideProgress();
        // The URI is built with forward type 100 and a null third argument. Only the name given at
        // construction is passed on, not the downloaded File.
        String uri = ForwardUris.buildForwardUri(100, pictureName, null);
        Navigator.openForward(photoShowActivity.context, uri);
    }

}
