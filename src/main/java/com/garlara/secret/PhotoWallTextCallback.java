/*
 * String-result HTTP callback for the photo wall text request that holds the activity and adds no
 * overrides.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoWallTextCallback extends AjaxCallBack<String> {

    final PhotoWallShowActivity photoWallShowActivity;

    PhotoWallTextCallback(PhotoWallShowActivity activity) {
        this.photoWallShowActivity = activity;
    }

}
