/*
 * Callback for the accept-friend request. On code 200 it saves the returned friend locally,
 * optionally offers a private chat, and then notifies the caller. Any other code shows the
 * server's error message instead.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;

import net.tsz.afinal.http.AjaxCallBack;

class FriendDetailCallback extends ContextExcuter.UCallBack {
    final FriendContactsExecutor owner;
    final boolean showChat;
    final AjaxCallBack callback;

    FriendDetailCallback(FriendContactsExecutor owner, boolean showChat, AjaxCallBack callback) {
        owner.super();
        this.owner = owner;
        this.showChat = showChat;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The owner's progress dialog is shown at start and hidden on failure or on any parsed
        // response.
        owner.showProgressDialog();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.hideProgressDialog();
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        // Hidden first, so the chat prompt below appears with no progress dialog on top.
        owner.hideProgressDialog();
        ApiResponse apiResponse = new ApiResponse(response);
        switch (apiResponse.getCode()) {
            case 200:
                FriendInfo info = apiResponse.parseInfo(FriendInfo.class);
                // The save runs in the background while the chat prompt and the caller's callback
                // go ahead at once.
                owner.new SaveFriendTask().execute(info);
                // Set by postFriendRequest's makeChat: true from sendFriendRequest, false from
                // apply.
                if (showChat){
                    owner.promptPrivateChat(info);
                }
                callback.onSuccess(response);
                break;
            default:
                // On error codes the caller's callback is not called.
                apiResponse.showErrorMessage(owner.activity);
        }
    }
}
