package com.garlara.secret.module.user;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Holds the album activity for an HTTP string callback.
 */
class UserAlbumCallbackG extends AjaxCallBack<String> {
    final UserAlbumActivity activity;

    UserAlbumCallbackG(UserAlbumActivity activity) {
        this.activity = activity;
    }
}
