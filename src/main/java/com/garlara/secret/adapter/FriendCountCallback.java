/*
 * After a friend is deleted, lowers that user's friend count and redraws the list; the response
 * body is not read.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class FriendCountCallback extends AjaxCallBack<String> {
    final DatingLikeListener parent;

    FriendCountCallback(DatingLikeListener datingLikeListener) {
        parent = datingLikeListener;
    }

    @Override
    public void onSuccess(String t) {
        updateFriendCount(t);
    }

    public void updateFriendCount(String response) {
        parent.user.removeFriendNum();
        parent.adapter.notifyDataSetChanged();
    }
}
