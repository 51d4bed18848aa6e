/*
 * Adapts the HTTP reply to a use-package POST. The response passes through the base handler first,
 * then goes as the raw string to the caller's optional ResultCallback, either the free-add or the
 * purchase result handler. Failures reach only the inherited onFailure.
 */
package com.garlara.secret.executor;

class EmojiPurchaseCallback extends BaseExcutor.UCallBack {

    final EmojiPanelExecutor panel;
    final BaseExcutor.ResultCallback callback;

    EmojiPurchaseCallback(EmojiPanelExecutor panel, boolean showProgress, BaseExcutor.ResultCallback callback) {
        // The enclosing panel instance is required because UCallBack is an inner class of
        // BaseExcutor.
        panel.super(showProgress);
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        // The success payload is cast to String before handling.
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
