/*
 * Holds the album activity but overrides nothing, so every AjaxCallBack callback keeps its
 * inherited behavior.
 */
package com.garlara.secret.module.user;

import net.tsz.afinal.http.AjaxCallBack;

class UserAlbumFamilyCallback extends AjaxCallBack<String> {
    final UserAlbumActivity activity;

    UserAlbumFamilyCallback(UserAlbumActivity activity) {
        this.activity = activity;
    }
}
