/*
 * AjaxCallBack subclass holding the album activity; it overrides no callbacks, so inherited
 * behavior applies unchanged.
 */
package com.garlara.secret.module.user;

import net.tsz.afinal.http.AjaxCallBack;

class UserAlbumConfidantCallback extends AjaxCallBack<String> {
    final UserAlbumActivity activity;

    UserAlbumConfidantCallback(UserAlbumActivity activity) {
        this.activity = activity;
    }
}
