/*
 * Callback for the delete-friend request. It keeps the owner's progress dialog visible while the
 * request runs. On code 200 it shows a success toast, removes the friend from the local friend
 * store and then notifies the caller.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class DeleteFriendCallback extends ContextExcuter.UCallBack {
    final FriendContactsExecutor owner;
    final String friendId;
    final AjaxCallBack callback;

    DeleteFriendCallback(FriendContactsExecutor owner, String friendId, AjaxCallBack callback) {
        owner.super();
        this.owner = owner;
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    };

    @Override
    public void onStart() {
        super.onStart();
        // The progress dialog is shown when the request starts. It is hidden again on failure or
        // on any parsed response.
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
        // Hidden before the code is examined, so the dialog closes whatever code comes back.
        owner.hideProgressDialog();

        ApiResponse apiResponse = new ApiResponse(response);
        switch (apiResponse.getCode()) {
            case 200:
                IlunToast.show(owner.activity, "删除成功");
                // The local copy is removed only after the server confirms. The caller is told
                // afterwards, so it sees the updated store.
                owner.friendStore.deleteFriend(friendId);
                callback.onSuccess(response);
                break;
            // Other codes show nothing and leave the caller's callback uncalled.
            default:
                break;
        }
    }
}
