/*
 * Game-request callback that shows a progress dialog while the request runs and passes the raw
 * reply to a ResultCallback. The dialog is hidden on success and on failure. A failure also shows
 * a network-error toast.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class NetworkAwareCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    NetworkAwareCallback(GameExecutor owner, boolean showProgress, BaseExcutor.ResultCallback ilunResponse) {
        owner.super(showProgress);
        this.owner = owner;
        callback = ilunResponse;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showProgressDialog();
    }

    @Override
    public void onSuccess(Object o) {
        this.handleResponse((String) o);

    }

    @Override
    public void handleResponse(String s) {
        super.handleResponse(s);
        // The dialog is hidden before the callback runs, so the callback sees no dialog.
        owner.hideProgressDialog();
        if (callback != null) {
            callback.onResult(s);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The callback is not called on failure; the user sees only the toast.
        owner.hideProgressDialog();
        IlunToast.show(owner.activity, R.string.chat_network_error);

    }
}
