/*
 * Passes the raw response string on to an optional StringResultCallback, after the base class has
 * handled it. Nothing is parsed, so error responses reach the listener as plain text as well.
 */
package com.garlara.secret.executor;

class StringResultForwardCallback extends ContextExcuter.UCallBack
{
    final BaseExcutor.StringResultCallback listener;

    final ConversationExecutor executor;

    StringResultForwardCallback(final ConversationExecutor executor, final BaseExcutor.StringResultCallback listener)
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
