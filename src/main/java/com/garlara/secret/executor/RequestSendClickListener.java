/*
 * Positive button of the friend-request dialog. It reads the message from the dialog's editor,
 * trims it and sends the request with it, then closes the dialog.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

class RequestSendClickListener implements DialogInterface.OnClickListener {
    final FriendContactsExecutor owner;
    final CuystomAlertDialog.Builder builder;
    final String friendId;
    final long cid;
    final AjaxCallBack callback;

    RequestSendClickListener(FriendContactsExecutor owner, CuystomAlertDialog.Builder builder,
            String friendId, long cid, AjaxCallBack callback) {
        this.owner = owner;
        this.builder = builder;
        this.friendId = friendId;
        this.cid = cid;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read from the builder's editor because the dialog itself does not carry it.
        String content = builder.getEtContent().getText().toString();
        if (content != null)
            content = content.trim();
        // The trimmed text is written back, so the editor shows exactly what is being sent.
        builder.getEtContent().setText(content);
        // An empty trimmed message is left out of the request by sendFriendRequestMessage.
        owner.sendFriendRequestMessage(friendId, cid, content, callback);
        // Closed after the request is queued. The reply arrives later in
        // FriendRequestMessageCallback.
        dialog.dismiss();
    }
}
