/*
 * Positive button of the delete-friend confirmation. It starts the owner's server request for the
 * chosen friend and carries the caller's callback through to DeleteFriendCallback.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import net.tsz.afinal.http.AjaxCallBack;

class DeleteFriendClickListener implements DialogInterface.OnClickListener {
    final FriendContactsExecutor owner;
    final String friendId;
    final AjaxCallBack callback;

    DeleteFriendClickListener(FriendContactsExecutor owner, String friendId, AjaxCallBack callback) {
        this.owner = owner;
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // fetchFriendDetail sends the request to the delete endpoint. It does nothing without a
        // logged-in user.
        owner.fetchFriendDetail(friendId, callback);
    }
}
