/*
 * Generic UCallBack for BackgroundExcutor requests that passes the raw JSON string to an optional
 * listener on success.
 */
package com.garlara.secret.executor;

class DelegatingCallBack extends BaseExcutor.UCallBack {
    final BackgroundExcutor owner;
    final BaseExcutor.ResultCallback listener;

    DelegatingCallBack(BackgroundExcutor outer, boolean showProgress, BaseExcutor.ResultCallback listener) {
        // UCallBack is an inner class, so the outer executor supplies the enclosing instance.
        outer.super(showProgress);
        owner = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object json) {
        handleResponse((String) json);
    }

    @Override
    public void handleResponse(String json) {
        super.handleResponse(json);
        if (listener != null)
            listener.onResult(json);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Only the base handling runs, so the listener gets no call at all on failure.
        super.onFailure(t, errorNo, strMsg);
    }
}
