package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.util.HttpCallback;

/**
 * Sends a tipoff report about the peer for the option the user picked in the dialog.
 */
class TipoffOptionClickListener implements DialogInterface.OnClickListener {

    final HttpCallback callback;
    final ShortAVChatActivity.ChatActions host;

    TipoffOptionClickListener(ShortAVChatActivity.ChatActions action, HttpCallback httpCallback) {
        this.host = action;
        this.callback = httpCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the request, so its dismiss listener runs no matter how
        // the request turns out.
        dialog.dismiss();
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", Long.valueOf(host.activity.selfId));
        requestParams.put("tipoffUserId", Long.valueOf(host.activity.peerId));
        // which is the option's zero-based index, so the type is one-based; the third option,
        // which 2, is sent as type 3.
        requestParams.put("tipoffType", Integer.valueOf(which + 1));
        host.httpClient.executeWithParams(ApiUrls.tipoffVideoChatUser, requestParams, callback);
    }
}
