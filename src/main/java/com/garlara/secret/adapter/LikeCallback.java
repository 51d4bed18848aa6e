/*
 * Receives the result of a friend request from DatingLikeListener; success passes to
 * onLikeSucceeded, whose body is empty, so the list stays as it was.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class LikeCallback extends AjaxCallBack<String> {
    final DatingLikeListener parent;

    LikeCallback(DatingLikeListener datingLikeListener) {
        parent = datingLikeListener;
    }

    @Override
    public void onSuccess(String t) {
        onLikeSucceeded(t);
    }

    public void onLikeSucceeded(String response) {
    }
}
