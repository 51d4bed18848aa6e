/*
 * String-result HTTP callback for photo wall uploads that holds the activity and overrides no base
 * methods.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoWallUploadCallback extends AjaxCallBack<String> {

    final PhotoWallShowActivity photoWallShowActivity;

    PhotoWallUploadCallback(PhotoWallShowActivity activity) {
        this.photoWallShowActivity = activity;
    }

}
