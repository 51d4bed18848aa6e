/*
 * Adapts the HTTP reply for a page of emoji packages. The response passes through the base handler
 * first and then goes, as the raw string, to the caller's optional ResultCallback. Failures go
 * only to the inherited onFailure.
 */
package com.garlara.secret.executor;

class EmojiPackageCallback extends BaseExcutor.UCallBack {

    final EmojiPanelExecutor panel;
    final BaseExcutor.ResultCallback callback;

    EmojiPackageCallback(EmojiPanelExecutor panel, boolean showProgress, BaseExcutor.ResultCallback callback) {
        // The enclosing panel instance is required because UCallBack is an inner class of
        // BaseExcutor.
        panel.super(showProgress);
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        if (callback != null) {
            callback.onResult(res);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
