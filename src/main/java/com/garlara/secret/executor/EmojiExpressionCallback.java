/*
 * Adapts the HTTP reply for one package's expressions. The raw string goes through the base
 * handler first and is then passed unchanged to the caller's optional ResultCallback. Network
 * failures reach only the base handler, so the caller gets no onResult for them.
 */
package com.garlara.secret.executor;

class EmojiExpressionCallback extends BaseExcutor.UCallBack {

    final EmojiPanelExecutor panel;
    final BaseExcutor.ResultCallback callback;

    EmojiExpressionCallback(EmojiPanelExecutor panel, boolean showProgress, BaseExcutor.ResultCallback callback) {
        // UCallBack is an inner class of BaseExcutor, so it needs the panel executor as its
        // enclosing instance.
        panel.super(showProgress);
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        // The success payload is assumed to be a String; any other type would throw
        // ClassCastException here.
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
