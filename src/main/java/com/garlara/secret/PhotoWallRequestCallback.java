/*
 * String-result HTTP callback for the photo wall that holds the activity and overrides no base
 * methods.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoWallRequestCallback extends AjaxCallBack<String> {

    final PhotoWallShowActivity photoWallShowActivity;

    PhotoWallRequestCallback(PhotoWallShowActivity activity) {
        this.photoWallShowActivity = activity;
    }

}
