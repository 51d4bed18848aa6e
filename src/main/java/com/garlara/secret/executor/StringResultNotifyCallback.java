/*
 * Passes the raw response string on to an optional StringResultCallback once the base handling is
 * done. There is no parsing or code check, so the listener receives error responses too.
 */
package com.garlara.secret.executor;

class StringResultNotifyCallback extends ContextExcuter.UCallBack
{
    final BaseExcutor.StringResultCallback listener;

    final ConversationExecutor executor;

    StringResultNotifyCallback(final ConversationExecutor executor, final BaseExcutor.StringResultCallback listener)
    {
        executor.super();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object content)
    {
        // Content that is not a String fails this cast with a ClassCastException.
        handleResponse((String)content);
    }

    @Override
    public void handleResponse(final String content)
    {
        super.handleResponse(content);
        if (listener != null)
        {
            listener.onStringResult(content);
        }
    }
}
