/*
 * Callback for a friend request sent with a message. It shows a toast for a sent request or for an
 * existing friendship, and otherwise the server error. It always notifies the caller afterwards.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class FriendRequestMessageCallback extends ContextExcuter.UCallBack {
    final FriendContactsExecutor owner;
    final AjaxCallBack callback;

    FriendRequestMessageCallback(FriendContactsExecutor owner, AjaxCallBack callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    };

    @Override
    public void onStart() {
        super.onStart();
        // Paired with hideProgressDialog on failure and at the start of handleResponse.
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
        owner.hideProgressDialog();

        ApiResponse apiResponse = new ApiResponse(response);
        switch (apiResponse.getCode()) {
            case 200:
                IlunToast.show(owner.activity, "请求发送成功，耐心等待ta的回应吧！");
                break;
            // This code means the two users are already friends. The toast says so instead of
            // reporting an error.
            case 6900:
                IlunToast.show(owner.activity, "Ta已经是你的好友了。");
                break;
            default:
                apiResponse.showErrorMessage(owner.activity);
        }
        // Runs for every parsed response, error codes included. Callers must check the code in the
        // response themselves.
        callback.onSuccess(response);
    }
}
