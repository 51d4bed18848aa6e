/*
 * Callback for UserTestExecutor.fetchTestStep. It passes the raw JSON string to an optional
 * listener on success and shows a network-error toast on failure.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class TestStepCallBack extends BaseExcutor.UCallBack {
    final UserTestExecutor executor;
    final BaseExcutor.ResultCallback listener;

    TestStepCallBack(UserTestExecutor outer, boolean showProgress, BaseExcutor.ResultCallback listener) {
        outer.super(showProgress);
        executor = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object json) {
        handleResponse((String)json);
    }

    @Override
    public void handleResponse(String json) {
        super.handleResponse(json);
        if (listener != null)
            listener.onResult(json);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The listener gets no call on failure, unlike ChildInfoCallBack, which reports null.
        IlunToast.show(executor.activity, R.string.chat_network_error);
    }
}
