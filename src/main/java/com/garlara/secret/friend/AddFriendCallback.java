/*
 * Receives the server response to an add-friend request started from a contact row; on success it
 * only runs the base AjaxCallBack handling.
 */
package com.garlara.secret.friend;

import net.tsz.afinal.http.AjaxCallBack;

class AddFriendCallback extends AjaxCallBack<String> {

    final FriendContactAdapter.AddClickListener clickListener;

    AddFriendCallback(FriendContactAdapter.AddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
    }
}
