/*
 * Handles responses to ConversationActionExecutor requests. The inherited UCallBack handling runs
 * on each response first, and then the raw response string is passed to the caller's
 * ResultCallback.
 */
package com.garlara.secret.executor;

class ConversationActionCallback extends BaseExcutor.UCallBack {
    final ConversationActionExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ConversationActionCallback(ConversationActionExecutor owner, boolean showDialog, BaseExcutor.ResultCallback callback) {
        // The qualified owner.super call is required because UCallBack is an inner class of
        // BaseExcutor and must be bound to an executor instance.
        owner.super(showDialog);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        callback.onResult(response);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // On failure only the base handling runs; the caller's callback is not notified.
        super.onFailure(t, errorNo, strMsg);
    }
}
