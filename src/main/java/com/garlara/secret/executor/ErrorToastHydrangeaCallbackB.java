/*
 * Handles a HydrangeaExecutor HTTP reply. On success the base handling runs first and the response
 * string then goes to the optional callback. On failure the base handling runs and the
 * network-error toast shows on the owner's activity, but the callback is not called.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class ErrorToastHydrangeaCallbackB extends BaseExcutor.UCallBack {
    final HydrangeaExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ErrorToastHydrangeaCallbackB(HydrangeaExecutor owner, boolean flag, BaseExcutor.ResultCallback callback) {
        // Qualified superclass call, required because UCallBack is an inner class of BaseExcutor
        // and needs an enclosing executor instance.
        owner.super(flag);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleResponse((String) result);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        IlunToast.show(owner.activity, R.string.chat_network_error);
    }
}
