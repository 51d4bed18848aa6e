/*
 * Reply handler for a text request from the photo wall. A successful reply is cast to String and
 * passed straight to the base success handling.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoWallTextCallBack extends AjaxCallBack {

    final PhotoWallShowActivity activity;

    PhotoWallTextCallBack(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    public void handleSuccess(String str) {
        super.onSuccess(str);
    }

}
