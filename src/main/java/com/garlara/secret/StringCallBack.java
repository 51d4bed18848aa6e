/*
 * String-typed HTTP callback that only holds the photo wall activity and adds no overrides.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class StringCallBack extends AjaxCallBack<String> {
    final PhotoWallShowActivity activity;

    StringCallBack(PhotoWallShowActivity activity) {
        this.activity = activity;
    }
}
