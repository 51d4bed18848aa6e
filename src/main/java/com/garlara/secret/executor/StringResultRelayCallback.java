/*
 * Passes the raw server response, after the base class handling, to an optional
 * StringResultCallback. The text is not parsed, so the listener gets error responses as well as ok
 * ones.
 */
package com.garlara.secret.executor;

class StringResultRelayCallback extends ContextExcuter.UCallBack
{
    final BaseExcutor.StringResultCallback listener;

    final ConversationExecutor executor;

    StringResultRelayCallback(final ConversationExecutor executor, final BaseExcutor.StringResultCallback listener)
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
