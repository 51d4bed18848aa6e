/*
 * Callback for UserTestExecutor.fetchChildInfo. It hands the raw JSON string to an optional
 * listener and, on failure, shows a network-error toast and reports null.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class ChildInfoCallBack extends BaseExcutor.UCallBack {
    final UserTestExecutor executor;
    final BaseExcutor.ResultCallback listener;

    ChildInfoCallBack(UserTestExecutor outer, boolean showProgress, BaseExcutor.ResultCallback listener) {
        // UCallBack is an inner class of BaseExcutor, so the outer executor has to supply the
        // enclosing instance.
        outer.super(showProgress);
        executor = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object json) {
        // Casts the payload to String and takes the same path as a direct handleResponse call.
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
        IlunToast.show(executor.activity, R.string.chat_network_error);
        // Listeners of this callback must handle a null result, which marks a failed request.
        if(listener != null)listener.onResult(null);
    }
}
